/*
 * Stand-in for the native library mbso (libmbso.so), which cannot be had: the one function that
 * com.mb.adsdk.networks.ApiClient calls. It answers an empty string and holds no key: RsaEncryptor
 * cannot read a key from it and answers "", so the init request's "key" is sent empty. The build
 * compiles it with gcc against the JDK's JNI headers (pom.xml, execution "native").
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_mb_adsdk_networks_ApiClient_stringMbJNI(JNIEnv *env, jobject self) {
    (void) self;
    return (*env)->NewStringUTF(env, "");
}
