package net.ixralia.domain.service.property;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.junit.BeforeClass;
import org.junit.Test;

public class ObfuscateTest implements ObfuscateRegistrator {

	@BeforeClass
	public static void startRegistry() throws Exception {
		Object token = new Object();
		// The same master token is passed to addContribution below.
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
		for (String file : new String[] { "/plugin.xml", "/obfuscate.xml" }) {
			registry.addContribution(ObfuscateTest.class.getResourceAsStream(file), ContributorFactorySimple.createContributor(file), false, file, null, token);
		}
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
	}

	@Override
	public Set<String> registerPropertyName() {
		// The test expects "*.cert" to match smtp.cert but not smtpcert, so the dot is required.
		return Set.of("smtp.password", "*.cert");
	}

	@Test
	public void masksRegisteredNames() {
		Obfuscate obfuscate = new Obfuscate();
		assertEquals("****", obfuscate.obfuscatedValue("smtp.password", "secret"));
		assertEquals("****", obfuscate.obfuscatedValue("smtp.cert", "pem"));
		// Matching is on whole names: smtp.passwords is left unmasked.
		assertEquals("secret", obfuscate.obfuscatedValue("smtp.passwords", "secret"));
		assertEquals("pem", obfuscate.obfuscatedValue("smtpcert", "pem"));
	}

	@Test
	public void restoresStoredValue() {
		Obfuscate obfuscate = new Obfuscate();
		Map<String, String> values = Map.of("smtp.password", "secret");
		// The mask or an empty input gives back the stored value, while any other input is kept as
		// the new value.
		assertEquals("secret", obfuscate.plainValue(values, "smtp.password", "****"));
		assertEquals("secret", obfuscate.plainValue(values, "smtp.password", ""));
		assertEquals("new", obfuscate.plainValue(values, "smtp.password", "new"));
	}
}
