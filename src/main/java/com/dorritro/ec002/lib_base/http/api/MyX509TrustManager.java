/*
 * Checks server trust in layers: a non-empty chain, the ECDHE_RSA auth type, the platform's
 * default trust managers, and a comparison of the first certificate against two certificates
 * bundled as app assets. That certificate must be inside its validity dates, and its public key,
 * subject and issuer must each equal those of a bundled certificate. A failed chain, auth-type,
 * date, key, subject or issuer check throws CertificateException, which fails the handshake.
 */
package com.dorritro.ec002.lib_base.http.api;

import android.content.Context;

import com.dorritro.ec002.lib_base.util.LogUtils;
import com.dorritro.ec002.lib_base.util.TimeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书认证
 */
public class MyX509TrustManager implements X509TrustManager {

    private Context mContext;

    public MyX509TrustManager(Context context) {
        this.mContext = context;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain,
                                   String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        //1.succ：服务器证书链合法
        if (chain == null) {
            throw new CertificateException("checkServerTrusted: X509Certificate array is null");
        }
        //2.succ;X509Certificate数组不为空
        if (!(chain.length > 0)) {
            throw new CertificateException("checkServerTrusted: X509Certificate is empty");
        }
        //3.succ：服务器协议正确，连接密钥协商算法支持RSA。
        if (!(null != authType && authType.equals("ECDHE_RSA"))) {
            throw new CertificateException("checkServerTrusted: AuthType is not ECDHE_RSA");
        }

        try {

            //读取手机内置证书
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
            // Initialising with a null KeyStore loads the platform's default trusted CAs.
            trustManagerFactory.init((KeyStore) null);
            // Every default trust manager must accept the chain, and a CertificateException from
            // any of them propagates out of this method. Only algorithm and keystore setup errors
            // are caught and printed.
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        //4.读取客户端内置证书；第一个证书读取失败时不再读取第二个
        String qd_subj = "";
        String qd_issuer = "";
        String qd_keystr = "";
        String shq_keystr = "";
        String shq_subj = "";
        String shq_issuer = "";
        // An IOException while reading the assets is printed, and the values not yet read keep
        // their initial values. A CertificateException from parsing a malformed certificate is not
        // caught and propagates.
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate qd_cert;
            try (InputStream qd_in = mContext.getResources().getAssets().open("qidianla.cer")) {
                qd_cert = (X509Certificate) cf.generateCertificate(qd_in);
            }
            // Public keys are compared as lowercase hex of their encoded bytes read as an unsigned
            // number, so leading zero bytes vanish: bytes 00 0A give "a". Both sides use the same
            // conversion, so equal keys give equal strings.
            qd_keystr = new BigInteger(1, qd_cert.getPublicKey().getEncoded()).toString(16);
            qd_subj = qd_cert.getSubjectX500Principal().getName();
            qd_issuer = qd_cert.getIssuerX500Principal().getName();
            X509Certificate shq_cert;
            try (InputStream shq_in = mContext.getResources().getAssets().open("passport.cer")) {
                shq_cert = (X509Certificate) cf.generateCertificate(shq_in);
            }
            shq_keystr = new BigInteger(1, shq_cert.getPublicKey().getEncoded()).toString(16);
            shq_subj = shq_cert.getSubjectX500Principal().getName();
            shq_issuer = shq_cert.getIssuerX500Principal().getName();
        } catch (IOException e) {
            e.printStackTrace();
        }


        //5.读取服务器证书
        X509Certificate receivecert = chain[0];
        // Only chain[0], the certificate presented first, is compared with the bundled ones; the
        // rest of the chain is checked only by the platform trust managers.
        PublicKey receivepubk = receivecert.getPublicKey();
        String receivekeystr = new BigInteger(1, receivepubk.getEncoded()).toString(16);
        String receive_start = TimeUtils.date2String(receivecert.getNotBefore());
        String receive_end = TimeUtils.date2String(receivecert.getNotAfter());

        //验证证书时间
        Date now = new Date();
        String log = "证书有效期:" + receive_start + "---" + receive_end + "   当前日期：" + TimeUtils.date2String(now);
        LogUtils.logD(log);
        // The boundaries are inclusive: if now equals notBefore or notAfter, compareTo returns 0
        // and the check passes, while any earlier or later time throws.
        if (now.compareTo(receivecert.getNotBefore()) < 0 || now.compareTo(receivecert.getNotAfter()) > 0) {
            throw new CertificateException(TimeUtils.date2String(receivecert.getNotBefore()) + " / " + TimeUtils.date2String(receivecert.getNotAfter()) + "##当前时间不在证书有效期内！");
        }

        //succ：客户端和服务器端证书具有的公钥相同
        if (!qd_keystr.equals(receivekeystr) && !shq_keystr.equals(receivekeystr)) {
            // Reached when the received key matches neither bundled key.
            throw new CertificateException("server's PublicKey is not equals to client's PublicKey");
        }

        //6.succ：客户端和服务器端证书具有的主题相同
        String servercertsubject = receivecert.getSubjectX500Principal().getName();
        // Names come from getName() in RFC 2253 form; each of these checks passes if the value
        // equals that of either bundled certificate.
        if (!qd_subj.equals(servercertsubject) && !shq_subj.equals(servercertsubject)) {
            throw new CertificateException("server's subject is not equals to client's subject");
        }
        //7.succ：客户端和服务器端证书具有的颁发者相同
        String servercertIssuser = receivecert.getIssuerX500Principal().getName();
        if (!qd_issuer.equals(servercertIssuser) && !shq_issuer.equals(servercertIssuser)) {
            throw new CertificateException("server's issuser is not equals to client's issuser");
        }


        //8.succ：服务器证书在有效期内
        try {
            // checkValidity repeats the date test, but its exceptions are only logged here; the
            // comparison above is what rejects a certificate on dates.
            receivecert.checkValidity();
        } catch (CertificateExpiredException e) {
            LogUtils.logE("checkServerTrusted: CertificateExpiredException:" + e.getLocalizedMessage());
        } catch (CertificateNotYetValidException e) {
            LogUtils.logE("checkServerTrusted: CertificateNotYetValidException:" + e.getLocalizedMessage());
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array advertises no accepted issuers to the peer.
        return new X509Certificate[0];
    }
}
