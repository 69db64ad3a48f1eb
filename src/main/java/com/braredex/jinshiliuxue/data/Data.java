package com.braredex.jinshiliuxue.data;

/**
 * 接口统一返回格式：{"code":0,"message":"...","data":{...}}，code 为 0 表示成功。
 */
public class Data<T> {
    public int code;
    public String message;
    public T data;
    /**
     * 响应的原始 JSON，由转换器在解析后填入；JSON 里没有这个字段。
     */
    public transient String string;
}
