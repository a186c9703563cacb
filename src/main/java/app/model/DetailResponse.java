package app.model;

/**
 * The server's answer: code 0 with data, or another code with a message.
 */
public class DetailResponse<T> {
    public int code;
    public String msg;
    public T data;
}
