/*
 * Plain stand-in for the native library "tiffdecoder" that com.weldator.ku3d.particle.ParticleConfig
 * loads. It only has to load; the TiffDecoder class in stubs/ stands in for its calls and decodes no
 * texture.
 */
int tiffdecoder_stand_in;
