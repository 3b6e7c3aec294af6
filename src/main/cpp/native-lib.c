#include <jni.h>

/* BASE_URL comes from the build (the Maven property config.url). */
JNIEXPORT jstring JNICALL Java_age_old_faceapp_Constants_BaseUrl(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, BASE_URL);
}
