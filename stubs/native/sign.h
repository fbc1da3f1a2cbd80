/*
 * Stand-in for the native libraries "crypto" and "app" (see crypto.c and app.c): the one call that "app" makes into
 * "crypto".
 */
#ifndef ZAL_SIGN_H
#define ZAL_SIGN_H

#include <stddef.h>

#define SIGN_EXPORT __attribute__((visibility("default")))

/* Writes HMAC-SHA256(key = salt, message = data) as 64 lowercase hex digits and a terminating NUL into out. */
void zal_sign_hex(const unsigned char *salt, size_t salt_len, const unsigned char *data, size_t data_len,
                  char out[65]);

#endif
