/*
 * A plain stand-in for the native call-capture hook "alame" that
 * com.jalvolin.record.core.RecordingHelper loads: the device-level hook can't be had, so every
 * native method succeeds and does nothing (recording goes on through AudioRecord as it is).
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_jalvolin_record_core_RecordingHelper_init_1recorder(
        JNIEnv *env, jobject self, jint stream_type, jobject recorder, jint audio_source) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_jalvolin_record_core_RecordingHelper_phase1(
        JNIEnv *env, jobject self, jobject recorder, jint sdk) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_jalvolin_record_core_RecordingHelper_init(JNIEnv *env, jobject self) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_jalvolin_record_core_RecordingHelper_phase2(JNIEnv *env, jobject self) {
}

JNIEXPORT void JNICALL Java_com_jalvolin_record_core_RecordingHelper_setPhase(JNIEnv *env, jobject self, jint phase) {
}

JNIEXPORT void JNICALL Java_com_jalvolin_record_core_RecordingHelper_destroy(JNIEnv *env, jobject self) {
}
