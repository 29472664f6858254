/*
 * Stand-in for the native library mbso (libmbso.so), which cannot be had: the one function that
 * com.mb.adsdk.networks.ApiClient calls. It answers an empty string and holds no key; ApiClient's own
 * try/catch then leaves the init request's "key" unset. The build compiles it with gcc against the
 * JDK's JNI headers (pom.xml, execution "native").
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_mb_adsdk_networks_ApiClient_stringMbJNI(JNIEnv *env, jobject self) {
    (void) self;
    return (*env)->NewStringUTF(env, "");
}
