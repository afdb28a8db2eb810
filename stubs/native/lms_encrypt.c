/*
 * Stand-in for the account SDK's native library (lib<Config.NAME_ENCRYPT_LIBRARY>.so), which is not
 * available: it only gives System.loadLibrary, in LMS's static initialiser, a library to load. The
 * stored-password encoding itself is done by com.dorritro.lms.sdk.encryption.Encryption. The build
 * compiles this file with gcc into target/native/liblms_encrypt.so for the machine it runs on (Arm or x86).
 */
int lms_encrypt_version(void) {
    return 1;
}
