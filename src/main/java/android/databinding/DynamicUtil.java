package android.databinding;

/**
 * Unboxing for binding expressions, where a null value stands for the type's default.
 */
public class DynamicUtil {
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }
}
