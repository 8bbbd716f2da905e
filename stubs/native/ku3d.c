/*
 * Plain stand-in for the native library "ku3d" that com.weldator.ku3d.render.Canvas3D loads.
 * The Java side needs nothing from it: it only has to load, and it does no drawing of its own.
 */
int ku3d_stand_in;
