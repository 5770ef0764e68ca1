// Stand-in for the host: Minecraft's DefaultAttributeContainer and its builder.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_5132(Map<String, Double> values) {
    public static class class_5133 {
        private final Map<String, Double> values = new HashMap<>();

        /**
         * Attributes are plain names here, not registry entries.
         */
        public class_5133 method_26868(String attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public class_5132 build() {
            return new class_5132(Map.copyOf(values));
        }
    }
}
