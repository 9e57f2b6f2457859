/*
 * Tag-based helpers: an SLF4J logger lookup and a verbose Android log write.
 */
package zenvavik.utils;

import android.util.Log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtil {
    public static Logger loggerForTag(String tag){
        return LoggerFactory.getLogger(tag);
    }
    public static void LogV(String TAG, String msg) {
        Log.v(TAG, msg);
    }
}
