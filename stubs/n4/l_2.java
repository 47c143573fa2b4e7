/*
 * Stand-in for the Flutter engine's method-call result (the engine can't be had here): d is
 * success, b is "not implemented", c is an error. It keeps what the handler answered so the
 * messenger's caller can read it, and is also a channel.MethodResult.
 */
package n4;

import channel.MethodResult;

public class l_2 implements MethodResult {
    public boolean answered;
    public boolean notImplemented;
    public Object value;
    public String errorCode;
    public String errorMessage;

    public void d(Object value) {
        this.value = value;
        this.answered = true;
    }

    public void b() {
        this.notImplemented = true;
        this.answered = true;
    }

    public void c(String code, String message, Object details) {
        this.errorCode = code;
        this.errorMessage = message;
        this.answered = true;
    }

    @Override
    public void success(Object value) {
        d(value);
    }

    @Override
    public String toString() {
        if (!answered) {
            return "pending";
        }
        if (notImplemented) {
            return "not implemented";
        }
        return errorCode != null ? "error " + errorCode + ": " + errorMessage : "ok " + value;
    }
}
