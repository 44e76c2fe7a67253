/*
 * Instantiates the classes contributed to an extension point: each configuration element with the
 * wanted name is created from its class attribute, and the results are collected.
 */
package net.ixralia.eclipse.common;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.SafeRunner;

public class RunnableExtensionLoader<T> {

	@SuppressWarnings("unchecked")
	public Collection<T> loadExtensions(String namespace, String extensionPointName, String elementName, String classAttribute) {
		Collection<T> extensions = new ArrayList<>();
		for (IConfigurationElement element : RegistryFactory.getRegistry().getConfigurationElementsFor(namespace, extensionPointName)) {
			if (element.getName().equals(elementName)) {
				// If creating an element fails, SafeRunner handles the exception, so that element
				// is skipped while the remaining elements are still loaded.
				SafeRunner.run(() -> extensions.add((T) element.createExecutableExtension(classAttribute)));
			}
		}
		return extensions;
	}
}
