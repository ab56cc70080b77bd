package com.quanenix.net.http.tls;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

/**
 * Verifies a host name against the peer certificate of an SSL session.
 */
public final class CertHostnameVerifier implements HostnameVerifier {
    /**
     * A singleton instance of CertHostnameVerifier we reuse.
     */
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    private static final Pattern IP_ADDRESS_PATTERN = Pattern
            .compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private static final int IP_ADDRESS_TYPE = 7;

    private static final int DNS_NAME_TYPE = 2;

    private CertHostnameVerifier() {
        super();
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            return verifyHost(host, (X509Certificate) session.getPeerCertificates()[0]);

        } catch (SSLException e) {
            return false;
        }
    }

    /**
     * Returns true if {@code certificate} matches {@code hostname}.
     */
    public boolean verifyHost(String hostname, X509Certificate certificate) {
        /*
         * IP addresses are matched against the IP address Subject Alternative
         * Names (SANs). Other host names are matched against the SANs of type 2
         * (DNS name) or, if there are none, against the subject's Common Name
         * (CN).
         */
        if (isIpAddress(hostname)) {
            return verifyIpAddress(hostname, certificate);
        } else {
            return verifyDnsName(hostname, certificate);
        }
    }

    static boolean isIpAddress(String host) {
        return IP_ADDRESS_PATTERN.matcher(host).matches();
    }
    /**
     * Returns true if {@code certificate} matches the IP address in {@code
     * ipAddress}.
     */
    private boolean verifyIpAddress(String ipAddress,
            X509Certificate certificate) {
        for (String altName : getSubjectAltNames(certificate, IP_ADDRESS_TYPE)) {
            if (ipAddress.equalsIgnoreCase(altName)) {
                return true;
            }
        }
        return false;
    }

    private boolean verifyDnsName(String uriHost,
            X509Certificate peerCertificate) {
        uriHost = uriHost.toLowerCase(Locale.US);
        boolean hasDns = false;
        for (String altName : getSubjectAltNames(peerCertificate, DNS_NAME_TYPE)) {
            hasDns = true;
            if (matchWildcard(uriHost, altName)) {
                return true;
            }
        }

        if (!hasDns) {
            X500Principal principal = peerCertificate.getSubjectX500Principal();
            String cn = new DistinguishedNameParser(principal).find("cn");
            if (cn == null) {
                return false;
            }
            return matchWildcard(uriHost, cn);
        }

        return false;
    }

    /**
     * Returns a list of SubjectAltName strings of the {@code type} provided
     * present in the provided X.509 {@code certificate}.
     */
    private List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<String>();
        try {
            Collection<List<?>> subjectAltNames = certificate
                    .getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> subjectAltName : subjectAltNames) {
                if (subjectAltName == null || subjectAltName.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) subjectAltName.get(0);
                if (altNameType == null || altNameType.intValue() != type) {
                    continue;
                }
                String altName = (String) subjectAltName.get(1);
                if (altName != null) {
                    result.add(altName);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Returns {@code true} if {@code hostName} is matched by the
     * {@code pattern}, which may contain a wildcard character ('*') in its
     * first sub-component. A pattern starting with {@code "*."} also matches
     * when the host name equals the rest of the pattern.
     *
     * @param hostName
     *            A string containing a hostname
     * @param pattern
     *            A string containing a possible pattern to match
     */
    public boolean matchWildcard(String hostName, String pattern) {
        if (hostName == null || hostName.length() == 0 || pattern == null
                || pattern.length() == 0) {
            return false;
        }
        pattern = pattern.toLowerCase(Locale.US);
        if (pattern.contains("*")) {
            // check the certificate for potential wildcard
            //规则一 格式：*.baidu.com
            if (!pattern.startsWith("*.")
                || !hostName.equals(pattern.substring(2))) {
                int asteriskIndex = pattern.indexOf('*');
                int firstDotIndex = pattern.indexOf('.');
                //规则2： 通配符只能在第一段
                if (asteriskIndex > firstDotIndex) {
                    return false;
                }
                //规则3： 格式：abc*123.baidu.com
                if(!hostName.regionMatches(0, pattern, 0, asteriskIndex)){
                    return false;
                }
                //规则4： 格式：abc*123.def*456.baidu.com ――不支持
                int pos = hostName.length() - (pattern.length() - asteriskIndex - 1);
                // 星号后的部分须在星号前的部分之后开始
                if(pos < asteriskIndex || hostName.indexOf('.', asteriskIndex) < pos){
                    return false;
                }
                if(!hostName.regionMatches(pos, pattern, asteriskIndex+1, pattern.length() - asteriskIndex-1)){
                    return false;
                }
            }
        } else {
            // hostname does not contain wildcard, simply check equality
            // between hostname and certificate
            if (!hostName.equals(pattern)) {
                return false;
            }
        }
        return true;
    }

}
