/*
 * Plain entity whose id, name and avatar ThirdPartGroupDao reads and writes directly.
 */
package com.braredex.jinshiliuxue.db;

/**
 * 群聊信息
 */
public class ThirdPartGroup {
    public String id;
    public String name;
    public String avatar;

}
