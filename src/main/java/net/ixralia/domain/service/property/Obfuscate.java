package net.ixralia.domain.service.property;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.ixralia.eclipse.common.RunnableExtensionLoader;

public class Obfuscate {

	/**
	 * Filled once when the class initializes and shared by every instance.
	 */
	private static final Set<String> properties = getPropertiesToObfuscate();

	private static final Set<String> getPropertiesToObfuscate() {
		// Registrators returning null are skipped, and duplicate names collapse in the set.
		return new RunnableExtensionLoader<ObfuscateRegistrator>()
				.loadExtensions("net.ixralia.core.domain.service", "property.obfuscate", "registrator", "impl")
				.stream().map(ObfuscateRegistrator::registerPropertyName)
				.filter(Objects::nonNull)
				.flatMap(Collection::stream)
				.collect(Collectors.toSet());
	}

	public boolean isObfuscated(String property) {
		return properties.stream().anyMatch(propertyToObfuscate -> needObfuscate(propertyToObfuscate, property));
	}

	private boolean needObfuscate(String propertyToObfuscate, String property) {
		if (propertyToObfuscate.startsWith("*")) {
			// For example "*.cert" becomes ".cert" and matches "server.cert"; a bare "*" matches
			// any property.
			return property.endsWith(propertyToObfuscate.substring(1));
		}
		return propertyToObfuscate.equals(property);
	}

	public String obfuscatedValue(String property, String value) {
		if (isObfuscated(property)) {
			return "****";
		}
		return value;
	}

	public String plainValue(Map<String, String> values, String property, String value) {
		if (isObfuscated(property) && values.containsKey(property)) {
			// A null value is returned unchanged.
			if (value != null && (value.isEmpty() || value.equals("****"))) {
				return values.get(property);
			}
		}
		return value;
	}
}
