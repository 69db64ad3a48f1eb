/*
 * A plain Gson target for one chat participant, where identity_flag is the only numeric field.
 */
package com.braredex.jinshiliuxue.data;

/**
 * 会话成员
 */
public class ConversationMember {
    public String id;
    public String nickname;
    public String avatar;
    public int identity_flag; //身份标示（1:客服,2:顾问,3:文书,4:文书助手）
    public String staff_status_formated;
}
