package miui.util;

/** MIUI's feature table of a Xiaomi phone, as the tests' phone has it: it offers the step provider. */
public final class FeatureParser {
    public static boolean getBoolean(String name, boolean defaultValue) {
        return "support_steps_provider".equals(name) || defaultValue;
    }
}
