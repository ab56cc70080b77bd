/*
 * Tests the hostname check against stub certificates built from a subject string and subject
 * alternative names. It covers DNS names, with case-insensitive matching and wildcards that match
 * a single label. The subject's common name is used only when no DNS name is present, and IP hosts
 * match only IP address entries. The stub returns real data only for its subject and alternative
 * names; every other method returns a fixed value.
 */
package com.quanenix.net.http.tls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.Principal;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CertHostnameVerifierTest {

	private final CertHostnameVerifier verifier = CertHostnameVerifier.INSTANCE;

	/** A certificate with the given subject and subject alternative names ({type, name} pairs). */
	private static X509Certificate cert(String subject, Object... sans) {
		final X500Principal principal = new X500Principal(subject);
		// Null when no names are given, as the platform returns when the extension is absent,
		// which exercises the verifier's path for certificates without alternative names.
		final Collection<List<?>> altNames = sans.length == 0 ? null : new ArrayList<List<?>>();
		// Arguments come in pairs of general-name type and value; as in X.509, 2 is a DNS name and
		// 7 is an IP address.
		for (int i = 0; i < sans.length; i += 2) {
			altNames.add(Arrays.asList(sans[i], sans[i + 1]));
		}
		return new X509Certificate() {
			@Override public X500Principal getSubjectX500Principal() { return principal; }
			@Override public Collection<List<?>> getSubjectAlternativeNames() { return altNames; }
			@Override public void checkValidity() { }
			@Override public void checkValidity(Date date) { }
			@Override public int getVersion() { return 3; }
			@Override public BigInteger getSerialNumber() { return BigInteger.ONE; }
			@Override public Principal getIssuerDN() { return principal; }
			@Override public Principal getSubjectDN() { return principal; }
			@Override public Date getNotBefore() { return null; }
			@Override public Date getNotAfter() { return null; }
			@Override public byte[] getTBSCertificate() { return null; }
			@Override public byte[] getSignature() { return null; }
			@Override public String getSigAlgName() { return null; }
			@Override public String getSigAlgOID() { return null; }
			@Override public byte[] getSigAlgParams() { return null; }
			@Override public boolean[] getIssuerUniqueID() { return null; }
			@Override public boolean[] getSubjectUniqueID() { return null; }
			@Override public boolean[] getKeyUsage() { return null; }
			@Override public int getBasicConstraints() { return -1; }
			@Override public byte[] getEncoded() { return null; }
			@Override public void verify(PublicKey key) { }
			@Override public void verify(PublicKey key, String sigProvider) { }
			@Override public String toString() { return subject; }
			@Override public PublicKey getPublicKey() { return null; }
			@Override public boolean hasUnsupportedCriticalExtension() { return false; }
			@Override public Set<String> getCriticalExtensionOIDs() { return null; }
			@Override public Set<String> getNonCriticalExtensionOIDs() { return null; }
			@Override public byte[] getExtensionValue(String oid) { return null; }
		};
	}

	@Test
	public void dnsSubjectAltNamesAndWildcards() {
		X509Certificate c = cert("CN=ignored.example.com", 2, "www.example.com", 2, "*.api.example.com");
		// Case is ignored when matching.
		assertTrue(verifier.verifyHost("WWW.Example.com", c));
		assertFalse(verifier.verifyHost("shop.example.com", c));
		assertTrue(verifier.verifyHost("v1.api.example.com", c));
		// The bare parent name also matches the wildcard entry.
		assertTrue(verifier.verifyHost("api.example.com", c));
		// the wildcard covers one label only
		assertFalse(verifier.verifyHost("a.v1.api.example.com", c));
		// with DNS names present the CN is not used
		assertFalse(verifier.verifyHost("ignored.example.com", c));
		// the text before and after the star may not overlap
		X509Certificate inner = cert("CN=x", 2, "ab*ba.example.com");
		// abba is ab plus ba with nothing left for the star; aba is one letter shorter than the
		// four the two parts need, so they would overlap.
		assertTrue(verifier.verifyHost("abba.example.com", inner));
		assertFalse(verifier.verifyHost("aba.example.com", inner));
	}

	@Test
	public void commonNameIsUsedWhenThereIsNoDnsName() {
		// the escaped comma in O must not end the attribute; the most specific CN is taken
		X509Certificate c = cert("CN=host.example.com,O=Acme\\, Inc.,CN=other.example.com");
		assertTrue(verifier.verifyHost("host.example.com", c));
		assertFalse(verifier.verifyHost("other.example.com", c));
		// A CN inside a multi-valued RDN joined with a plus sign is found too.
		assertTrue(verifier.verifyHost("host.example.com", cert("O=Acme\\, Inc.+CN=host.example.com")));
		// Without a CN or any DNS name, nothing matches.
		assertFalse(verifier.verifyHost("host.example.com", cert("O=Acme")));
		// An alternative name list holding only an IP counts as having no DNS name, so the
		// wildcard CN is used and matches one label.
		assertTrue(verifier.verifyHost("m.shop.cn", cert("CN=*.shop.cn", 7, "10.0.0.1")));
	}

	@Test
	public void ipAddressesMatchOnlyIpSubjectAltNames() {
		X509Certificate c = cert("CN=10.0.0.2", 7, "10.0.0.1", 2, "10.0.0.3");
		assertTrue(verifier.verifyHost("10.0.0.1", c));
		// An IP host does not fall back to the CN, even when it holds that address.
		assertFalse(verifier.verifyHost("10.0.0.2", c));
		// A DNS entry spelled like an address does not match an IP host either.
		assertFalse(verifier.verifyHost("10.0.0.3", c));
	}
}
