package logging.callback;

import app.model.Message2;
import app.model.Tag;

/**
 * Logging callback with debug, info, error and warning methods, each taking a Tag, a Message2 and
 * a Throwable.
 */
public interface ReportLogger {
    void d(Tag tag, Message2 message, Throwable throwable);
    void i(Tag tag, Message2 message, Throwable throwable);
    void e(Tag tag, Message2 message, Throwable throwable);
    void w(Tag tag, Message2 message, Throwable throwable);
}
