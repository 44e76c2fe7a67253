package net.ixralia.domain.service.property;

import java.util.Set;

public interface ObfuscateRegistrator {

	/**
	 * Names could start with * to specify that they could contain any chars
	 * before, by example *.cert matches any string ending with .cert
	 */
	Set<String> registerPropertyName();
}
