/*
 * Plain stand-in for the native library "ReallySlick" that weldator.lwp.plasma.MyRender loads: its
 * native methods do nothing and draw nothing, so the class loads and runs without the renderer.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_weldator_lwp_plasma_MyRender_glinit(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_weldator_lwp_plasma_MyRender_glonchange(JNIEnv *env, jclass cls, jint width, jint height) {}
JNIEXPORT void JNICALL Java_weldator_lwp_plasma_MyRender_gldraw(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_weldator_lwp_plasma_MyRender_setzoom(JNIEnv *env, jclass cls, jint value) {}
JNIEXPORT void JNICALL Java_weldator_lwp_plasma_MyRender_setspeed(JNIEnv *env, jclass cls, jint value) {}
JNIEXPORT void JNICALL Java_weldator_lwp_plasma_MyRender_setfocus(JNIEnv *env, jclass cls, jint value) {}
