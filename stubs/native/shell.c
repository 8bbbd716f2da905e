/*
 * Plain stand-in for the native library "shell" that weldator.lwp.shell.MyRender loads: its
 * native methods do nothing and draw nothing, so the class loads and runs without the renderer.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_weldator_lwp_shell_MyRender_glinit(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_weldator_lwp_shell_MyRender_glonchange(JNIEnv *env, jclass cls, jint width, jint height) {}
JNIEXPORT void JNICALL Java_weldator_lwp_shell_MyRender_gldraw(JNIEnv *env, jclass cls) {}
