/*
 * Pairs loaded data with the offset it was loaded at.
 */
package id.caller.viewcaller.models;

public class Response<T> {

    public final int offset;

    public final T data;

    public Response(int offset, T data) {
        this.offset = offset;
        this.data = data;
    }
}
