/*
 * Pairs a linkType with an orderId as a value key. equals and hashCode use both fields, so
 * instances work as HashMap keys or HashSet entries.
 */
package com.braredex.jinshiliuxue.data;

public class NeedAddPriceData {
    public int linkType;
    public String orderId;

    public NeedAddPriceData(int linkType, String orderId) {
        this.linkType = linkType;
        this.orderId = orderId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NeedAddPriceData that = (NeedAddPriceData) o;

        if (linkType != that.linkType) return false;
        return orderId != null ? orderId.equals(that.orderId) : that.orderId == null;

    }

    @Override
    public int hashCode() {
        // e.g. linkType 2 with a null orderId gives 31 * 2 + 0 = 62. Equal objects always get
        // equal codes because both methods use the same two fields.
        int result = linkType;
        result = 31 * result + (orderId != null ? orderId.hashCode() : 0);
        return result;
    }
}
