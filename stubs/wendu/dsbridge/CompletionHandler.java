// Stand-in for DSBridge's CompletionHandler: an asynchronous Java method's way to answer JavaScript.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);
}
