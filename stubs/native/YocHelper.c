/*
 * Stand-in for libYocHelper, the native library that com.frame.basic.base.utils.YocHelper loads.
 * The original library is not in the tree; this one is written from YocHelper's declarations and
 * from how the interceptors use it, and is built by the build (src/build/native.sh) with gcc.
 *
 *   eg1(text, key)        AES-128-CBC with PKCS#7 padding over the UTF-8 text, Base64 (no line
 *                         breaks). The AES key is the key string's first 16 bytes (zero-padded);
 *                         the IV is the same 16 bytes, so equal input gives equal output (the
 *                         interceptor signs one eg1 call and sends another).
 *   sg1(text, fg, fg2)    lower-case hex SHA-256 of text + fg + fg2 (cipher text, stamp, sign id).
 *   lp091/lk3/plda/uv/xl0p/fd2
 *                         the device probes sent as headers a1..a6: plain 0 (no finding) here.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

/* ---- AES-128 (encryption only) ---- */

static const uint8_t sbox[256] = {
  0x63,0x7c,0x77,0x7b,0xf2,0x6b,0x6f,0xc5,0x30,0x01,0x67,0x2b,0xfe,0xd7,0xab,0x76,
  0xca,0x82,0xc9,0x7d,0xfa,0x59,0x47,0xf0,0xad,0xd4,0xa2,0xaf,0x9c,0xa4,0x72,0xc0,
  0xb7,0xfd,0x93,0x26,0x36,0x3f,0xf7,0xcc,0x34,0xa5,0xe5,0xf1,0x71,0xd8,0x31,0x15,
  0x04,0xc7,0x23,0xc3,0x18,0x96,0x05,0x9a,0x07,0x12,0x80,0xe2,0xeb,0x27,0xb2,0x75,
  0x09,0x83,0x2c,0x1a,0x1b,0x6e,0x5a,0xa0,0x52,0x3b,0xd6,0xb3,0x29,0xe3,0x2f,0x84,
  0x53,0xd1,0x00,0xed,0x20,0xfc,0xb1,0x5b,0x6a,0xcb,0xbe,0x39,0x4a,0x4c,0x58,0xcf,
  0xd0,0xef,0xaa,0xfb,0x43,0x4d,0x33,0x85,0x45,0xf9,0x02,0x7f,0x50,0x3c,0x9f,0xa8,
  0x51,0xa3,0x40,0x8f,0x92,0x9d,0x38,0xf5,0xbc,0xb6,0xda,0x21,0x10,0xff,0xf3,0xd2,
  0xcd,0x0c,0x13,0xec,0x5f,0x97,0x44,0x17,0xc4,0xa7,0x7e,0x3d,0x64,0x5d,0x19,0x73,
  0x60,0x81,0x4f,0xdc,0x22,0x2a,0x90,0x88,0x46,0xee,0xb8,0x14,0xde,0x5e,0x0b,0xdb,
  0xe0,0x32,0x3a,0x0a,0x49,0x06,0x24,0x5c,0xc2,0xd3,0xac,0x62,0x91,0x95,0xe4,0x79,
  0xe7,0xc8,0x37,0x6d,0x8d,0xd5,0x4e,0xa9,0x6c,0x56,0xf4,0xea,0x65,0x7a,0xae,0x08,
  0xba,0x78,0x25,0x2e,0x1c,0xa6,0xb4,0xc6,0xe8,0xdd,0x74,0x1f,0x4b,0xbd,0x8b,0x8a,
  0x70,0x3e,0xb5,0x66,0x48,0x03,0xf6,0x0e,0x61,0x35,0x57,0xb9,0x86,0xc1,0x1d,0x9e,
  0xe1,0xf8,0x98,0x11,0x69,0xd9,0x8e,0x94,0x9b,0x1e,0x87,0xe9,0xce,0x55,0x28,0xdf,
  0x8c,0xa1,0x89,0x0d,0xbf,0xe6,0x42,0x68,0x41,0x99,0x2d,0x0f,0xb0,0x54,0xbb,0x16};

static uint8_t xtime(uint8_t x) { return (uint8_t)((x << 1) ^ ((x & 0x80) ? 0x1b : 0)); }

static void aes128_expand(const uint8_t key[16], uint8_t rk[176]) {
  uint8_t rcon = 1;
  memcpy(rk, key, 16);
  for (int i = 16; i < 176; i += 4) {
    uint8_t t[4] = {rk[i - 4], rk[i - 3], rk[i - 2], rk[i - 1]};
    if (i % 16 == 0) {
      uint8_t u = t[0];
      t[0] = (uint8_t)(sbox[t[1]] ^ rcon); t[1] = sbox[t[2]]; t[2] = sbox[t[3]]; t[3] = sbox[u];
      rcon = xtime(rcon);
    }
    for (int j = 0; j < 4; j++) rk[i + j] = (uint8_t)(rk[i - 16 + j] ^ t[j]);
  }
}

static void aes128_block(const uint8_t rk[176], uint8_t s[16]) {
  for (int i = 0; i < 16; i++) s[i] ^= rk[i];
  for (int round = 1; round <= 10; round++) {
    uint8_t t[16];
    for (int i = 0; i < 16; i++) t[i] = sbox[s[(i + 4 * (i % 4)) % 16]]; /* SubBytes + ShiftRows */
    if (round < 10) {
      for (int c = 0; c < 4; c++) { /* MixColumns */
        uint8_t *a = t + 4 * c, all = (uint8_t)(a[0] ^ a[1] ^ a[2] ^ a[3]), a0 = a[0];
        a[0] ^= all ^ xtime((uint8_t)(a[0] ^ a[1]));
        a[1] ^= all ^ xtime((uint8_t)(a[1] ^ a[2]));
        a[2] ^= all ^ xtime((uint8_t)(a[2] ^ a[3]));
        a[3] ^= all ^ xtime((uint8_t)(a[3] ^ a0));
      }
    }
    for (int i = 0; i < 16; i++) s[i] = (uint8_t)(t[i] ^ rk[16 * round + i]);
  }
}

/* ---- SHA-256 ---- */

static const uint32_t K[64] = {
  0x428a2f98,0x71374491,0xb5c0fbcf,0xe9b5dba5,0x3956c25b,0x59f111f1,0x923f82a4,0xab1c5ed5,
  0xd807aa98,0x12835b01,0x243185be,0x550c7dc3,0x72be5d74,0x80deb1fe,0x9bdc06a7,0xc19bf174,
  0xe49b69c1,0xefbe4786,0x0fc19dc6,0x240ca1cc,0x2de92c6f,0x4a7484aa,0x5cb0a9dc,0x76f988da,
  0x983e5152,0xa831c66d,0xb00327c8,0xbf597fc7,0xc6e00bf3,0xd5a79147,0x06ca6351,0x14292967,
  0x27b70a85,0x2e1b2138,0x4d2c6dfc,0x53380d13,0x650a7354,0x766a0abb,0x81c2c92e,0x92722c85,
  0xa2bfe8a1,0xa81a664b,0xc24b8b70,0xc76c51a3,0xd192e819,0xd6990624,0xf40e3585,0x106aa070,
  0x19a4c116,0x1e376c08,0x2748774c,0x34b0bcb5,0x391c0cb3,0x4ed8aa4a,0x5b9cca4f,0x682e6ff3,
  0x748f82ee,0x78a5636f,0x84c87814,0x8cc70208,0x90befffa,0xa4506ceb,0xbef9a3f7,0xc67178f2};

#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void sha256_block(uint32_t h[8], const uint8_t *p) {
  uint32_t w[64], a, b, c, d, e, f, g, k;
  for (int i = 0; i < 16; i++)
    w[i] = (uint32_t)p[4 * i] << 24 | (uint32_t)p[4 * i + 1] << 16 | (uint32_t)p[4 * i + 2] << 8 | p[4 * i + 3];
  for (int i = 16; i < 64; i++) {
    uint32_t s0 = ROR(w[i - 15], 7) ^ ROR(w[i - 15], 18) ^ (w[i - 15] >> 3);
    uint32_t s1 = ROR(w[i - 2], 17) ^ ROR(w[i - 2], 19) ^ (w[i - 2] >> 10);
    w[i] = w[i - 16] + s0 + w[i - 7] + s1;
  }
  a = h[0]; b = h[1]; c = h[2]; d = h[3]; e = h[4]; f = h[5]; g = h[6]; k = h[7];
  for (int i = 0; i < 64; i++) {
    uint32_t t1 = k + (ROR(e, 6) ^ ROR(e, 11) ^ ROR(e, 25)) + ((e & f) ^ (~e & g)) + K[i] + w[i];
    uint32_t t2 = (ROR(a, 2) ^ ROR(a, 13) ^ ROR(a, 22)) + ((a & b) ^ (a & c) ^ (b & c));
    k = g; g = f; f = e; e = d + t1; d = c; c = b; b = a; a = t1 + t2;
  }
  h[0] += a; h[1] += b; h[2] += c; h[3] += d; h[4] += e; h[5] += f; h[6] += g; h[7] += k;
}

static void sha256(const uint8_t *msg, size_t len, uint8_t out[32]) {
  uint32_t h[8] = {0x6a09e667,0xbb67ae85,0x3c6ef372,0xa54ff53a,0x510e527f,0x9b05688c,0x1f83d9ab,0x5be0cd19};
  uint8_t tail[128] = {0};
  size_t full = len / 64 * 64, rest = len - full, tlen = rest < 56 ? 64 : 128;
  for (size_t i = 0; i < full; i += 64) sha256_block(h, msg + i);
  memcpy(tail, msg + full, rest);
  tail[rest] = 0x80;
  uint64_t bits = (uint64_t)len * 8;
  for (int i = 0; i < 8; i++) tail[tlen - 1 - i] = (uint8_t)(bits >> (8 * i));
  for (size_t i = 0; i < tlen; i += 64) sha256_block(h, tail + i);
  for (int i = 0; i < 8; i++) {
    out[4 * i] = (uint8_t)(h[i] >> 24); out[4 * i + 1] = (uint8_t)(h[i] >> 16);
    out[4 * i + 2] = (uint8_t)(h[i] >> 8); out[4 * i + 3] = (uint8_t)h[i];
  }
}

/* ---- JNI ---- */

/* The string's UTF-8 bytes (JNI gives modified UTF-8, which equals UTF-8 outside NUL and
   supplementary characters; the payloads here are JSON text and ids). */
static char *utf8(JNIEnv *env, jstring s, size_t *len) {
  const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
  if (chars == NULL) return NULL;
  *len = strlen(chars);
  char *copy = malloc(*len + 1);
  memcpy(copy, chars, *len + 1);
  (*env)->ReleaseStringUTFChars(env, s, chars);
  return copy;
}

static int check_args(JNIEnv *env, jstring a, jstring b, jstring c) {
  if (a != NULL && b != NULL && c != NULL) return 1;
  jclass npe = (*env)->FindClass(env, "java/lang/NullPointerException");
  if (npe != NULL) (*env)->ThrowNew(env, npe, "YocHelper argument is null");
  return 0;
}

JNIEXPORT jstring JNICALL Java_com_frame_basic_base_utils_YocHelper_eg1(JNIEnv *env, jclass cls, jstring text, jstring fg) {
  static const char b64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
  (void)cls;
  if (!check_args(env, text, fg, fg)) return NULL;
  size_t len, klen;
  char *plain = utf8(env, text, &len), *keystr = utf8(env, fg, &klen);
  if (plain == NULL || keystr == NULL) { free(plain); free(keystr); return NULL; }
  uint8_t key[16] = {0}, rk[176], iv[16];
  memcpy(key, keystr, klen < 16 ? klen : 16);
  aes128_expand(key, rk);
  memcpy(iv, key, 16);
  size_t clen = (len / 16 + 1) * 16;
  uint8_t *buf = malloc(clen);
  memcpy(buf, plain, len);
  memset(buf + len, (int)(clen - len), clen - len); /* PKCS#7 */
  for (size_t i = 0; i < clen; i += 16) {
    for (int j = 0; j < 16; j++) buf[i + j] ^= iv[j];
    aes128_block(rk, buf + i);
    memcpy(iv, buf + i, 16);
  }
  char *out = malloc((clen + 2) / 3 * 4 + 1), *o = out;
  for (size_t i = 0; i < clen; i += 3) {
    uint32_t v = (uint32_t)buf[i] << 16 | (i + 1 < clen ? (uint32_t)buf[i + 1] << 8 : 0) | (i + 2 < clen ? buf[i + 2] : 0);
    *o++ = b64[v >> 18 & 63]; *o++ = b64[v >> 12 & 63];
    *o++ = i + 1 < clen ? b64[v >> 6 & 63] : '=';
    *o++ = i + 2 < clen ? b64[v & 63] : '=';
  }
  *o = 0;
  jstring result = (*env)->NewStringUTF(env, out);
  free(plain); free(keystr); free(buf); free(out);
  return result;
}

JNIEXPORT jstring JNICALL Java_com_frame_basic_base_utils_YocHelper_sg1(JNIEnv *env, jclass cls, jstring text, jstring fg, jstring fg2) {
  (void)cls;
  if (!check_args(env, text, fg, fg2)) return NULL;
  size_t l1, l2, l3;
  char *s1 = utf8(env, text, &l1), *s2 = utf8(env, fg, &l2), *s3 = utf8(env, fg2, &l3);
  jstring result = NULL;
  if (s1 != NULL && s2 != NULL && s3 != NULL) {
    char *all = malloc(l1 + l2 + l3 + 1);
    memcpy(all, s1, l1); memcpy(all + l1, s2, l2); memcpy(all + l1 + l2, s3, l3);
    uint8_t digest[32];
    char hex[65];
    sha256((const uint8_t *)all, l1 + l2 + l3, digest);
    for (int i = 0; i < 32; i++) {
      hex[2 * i] = "0123456789abcdef"[digest[i] >> 4];
      hex[2 * i + 1] = "0123456789abcdef"[digest[i] & 15];
    }
    hex[64] = 0;
    result = (*env)->NewStringUTF(env, hex);
    free(all);
  }
  free(s1); free(s2); free(s3);
  return result;
}

JNIEXPORT jint JNICALL Java_com_frame_basic_base_utils_YocHelper_lp091(JNIEnv *env, jclass cls, jobject context) { (void)env; (void)cls; (void)context; return 0; }
JNIEXPORT jint JNICALL Java_com_frame_basic_base_utils_YocHelper_lk3(JNIEnv *env, jclass cls, jobject context) { (void)env; (void)cls; (void)context; return 0; }
JNIEXPORT jint JNICALL Java_com_frame_basic_base_utils_YocHelper_plda(JNIEnv *env, jclass cls, jobject context) { (void)env; (void)cls; (void)context; return 0; }
JNIEXPORT jint JNICALL Java_com_frame_basic_base_utils_YocHelper_uv(JNIEnv *env, jclass cls, jobject context) { (void)env; (void)cls; (void)context; return 0; }
JNIEXPORT jint JNICALL Java_com_frame_basic_base_utils_YocHelper_xl0p(JNIEnv *env, jclass cls) { (void)env; (void)cls; return 0; }
JNIEXPORT jint JNICALL Java_com_frame_basic_base_utils_YocHelper_fd2(JNIEnv *env, jclass cls) { (void)env; (void)cls; return 0; }
