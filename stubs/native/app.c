/*
 * Stand-in for the native library "app" that ru.zalrorio.app.managers.UIManager loads (System.loadLibrary, after
 * "crypto"). The original can't be had. It signs a request's text with the salt that the server hands out in the
 * preference "ESPRESSO", for the two native declarations that call it:
 *   UIManager.getParam(String data, String salt)                          (static native)
 *   ru.zalrorio.core_network.AndroidSignatureProvider.getHash(data, salt)  (Kotlin external fun)
 * The signature is this stand-in's own plain scheme: HMAC-SHA256 keyed with the salt's UTF-8 bytes over the data's
 * UTF-8 bytes, as 64 lowercase hex digits (a null salt or data counts as empty). Built by build.sh beside it.
 */
#include <jni.h>

#include "sign.h"

/* The string's UTF-8 bytes, through String.getBytes("UTF-8"); NULL for a null string. */
static jbyteArray utf8_bytes(JNIEnv *env, jstring s) {
    if (s == NULL) return NULL;
    jclass string_class = (*env)->GetObjectClass(env, s);
    jmethodID get_bytes = (*env)->GetMethodID(env, string_class, "getBytes", "(Ljava/lang/String;)[B");
    if (get_bytes == NULL) return NULL;
    jstring charset = (*env)->NewStringUTF(env, "UTF-8");
    jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, s, get_bytes, charset);
    (*env)->DeleteLocalRef(env, charset);
    (*env)->DeleteLocalRef(env, string_class);
    return bytes;
}

static jstring sign(JNIEnv *env, jstring data, jstring salt) {
    jbyteArray data_bytes = utf8_bytes(env, data);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jbyteArray salt_bytes = utf8_bytes(env, salt);
    if ((*env)->ExceptionCheck(env)) return NULL;

    jsize data_len = data_bytes == NULL ? 0 : (*env)->GetArrayLength(env, data_bytes);
    jsize salt_len = salt_bytes == NULL ? 0 : (*env)->GetArrayLength(env, salt_bytes);
    jbyte *d = data_bytes == NULL ? NULL : (*env)->GetByteArrayElements(env, data_bytes, NULL);
    jbyte *k = salt_bytes == NULL ? NULL : (*env)->GetByteArrayElements(env, salt_bytes, NULL);

    char hex[65];
    zal_sign_hex((const unsigned char *) k, (size_t) salt_len, (const unsigned char *) d, (size_t) data_len, hex);

    if (d != NULL) (*env)->ReleaseByteArrayElements(env, data_bytes, d, JNI_ABORT);
    if (k != NULL) (*env)->ReleaseByteArrayElements(env, salt_bytes, k, JNI_ABORT);
    return (*env)->NewStringUTF(env, hex);
}

SIGN_EXPORT JNIEXPORT jstring JNICALL
Java_ru_zalrorio_app_managers_UIManager_getParam(JNIEnv *env, jclass clazz, jstring data, jstring salt) {
    (void) clazz;
    return sign(env, data, salt);
}

SIGN_EXPORT JNIEXPORT jstring JNICALL
Java_ru_zalrorio_core_1network_AndroidSignatureProvider_getHash(JNIEnv *env, jobject self, jstring data,
                                                                jstring salt) {
    (void) self;
    return sign(env, data, salt);
}
