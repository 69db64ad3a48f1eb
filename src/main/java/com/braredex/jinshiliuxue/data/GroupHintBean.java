/*
 * Pairs a cust_id with a username in a Serializable value whose equals and hashCode cover both
 * fields, so two instances with the same pair count as one in a HashSet or as a HashMap key.
 */
package com.braredex.jinshiliuxue.data;

import java.io.Serializable;

public class GroupHintBean implements Serializable {

    private String cust_id;
    private String username;

    public GroupHintBean(String cust_id, String username) {
        this.cust_id = cust_id;
        this.username = username;
    }

    public String getCust_id() {
        return cust_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "GroupHintBean{" +
                "cust_id='" + cust_id + '\'' +
                ", username='" + username + '\'' +
                '}';
    }

    /**
     * Null-safe on each field: two nulls match, but a null never matches a value. The getClass
     * check means an instance of a subclass never equals an instance of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupHintBean that = (GroupHintBean) o;

        if (cust_id != null ? !cust_id.equals(that.cust_id) : that.cust_id != null) return false;
        return username != null ? username.equals(that.username) : that.username == null;

    }

    @Override
    public int hashCode() {
        // A null field hashes as 0; e.g. with both fields null the result is 31 * 0 + 0 = 0.
        int result = cust_id != null ? cust_id.hashCode() : 0;
        result = 31 * result + (username != null ? username.hashCode() : 0);
        return result;
    }
}
