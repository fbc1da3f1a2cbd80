/*
 * Encrypts strings with the RSA public key of an X.509 certificate that is stored as Base64 text
 * in a raw resource. The constructor reads and decodes that resource once, then keeps both the key
 * and a single cipher instance. Each call to encrypt reuses them and re-initialises the cipher
 * first.
 */
package app.analytics2

import android.util.Base64
import ru.zalrorio.app.R
import ru.zalrorio.app.app.ZalrorioApplication
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

/**
 * Шифратор на RSA-публичном ключе. Сертификат лежит в res/raw в виде Base64;
 * ключ извлекается один раз в конструкторе. [encrypt] возвращает null
 * при любой ошибке.
 */
class RsaEncryptor @Throws(
    IOException::class,
    NoSuchAlgorithmException::class,
    CertificateException::class,
    NoSuchPaddingException::class
) constructor(context: ZalrorioApplication) {

    private val publicKey: PublicKey
    private val cipher: Cipher

    init {
        val certificateFactory = CertificateFactory.getInstance("X509")
        // PKCS#1 v1.5 padding uses 11 bytes, so one doFinal can encrypt at most the key size in
        // bytes minus 11; for a 2048-bit key that is 245 UTF-8 bytes, and longer input makes
        // encrypt return null.
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

        val inputStream = context.resources.openRawResource(R.raw.cacert)
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Both streams are closed by use; the whole resource is buffered because it holds Base64
        // text that must be decoded before parsing.
        inputStream.use { input -> byteArrayOutputStream.use { input.copyTo(it) } }
        val certificate = Base64.decode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)

        val inputByteArrayStream = certificate.inputStream()
        val certificate2 = certificateFactory.generateCertificate(inputByteArrayStream)

        publicKey = certificate2.publicKey
    }

    fun encrypt(value: String): String? {
        return try {
            val valueByteArray = value.toByteArray(Charsets.UTF_8)
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // Base64.DEFAULT wraps output every 76 characters, so the newlines are stripped below
            // to return a single line.
            cipher.doFinal(valueByteArray)
                .let { Base64.encodeToString(it, Base64.DEFAULT) }
                .replace("\n", "")
        } catch (ignore: Exception) {
            // Any failure gives null, including oversized input, and callers must handle it.
            null
        }
    }
}
