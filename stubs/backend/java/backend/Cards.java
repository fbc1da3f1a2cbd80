package backend;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.YearMonth;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Part of the stand-in backend (see StubServer): the card side of a payment. The program encrypts each card field
 * (number, expiry, CVC, holder) with the public key of the certificate in res/raw/cacert (RSA/ECB/PKCS1Padding,
 * Base64); this decrypts them with that certificate's private key, {@code cacert-key.pem} (PKCS#8 PEM), found on the
 * class path as {@code /backend/cacert-key.pem} or {@code /cacert-key.pem}, or as a file named by the system property
 * {@code stub.cardKey}, or at {@code stubs/backend/cacert-key.pem} / {@code src/pending/stubs/backend/cacert-key.pem}.
 * Then it checks the number (Luhn), the expiry and the CVC, and tells whether the issuer asks for 3-D Secure.
 */
final class Cards {

    private static volatile PrivateKey key;

    private Cards() {
    }

    /** A decrypted, checked card. */
    static final class Card {
        final String number;
        final int month;
        final int year;
        final String cvc;
        final String holder;

        Card(String number, int month, int year, String cvc, String holder) {
            this.number = number;
            this.month = month;
            this.year = year;
            this.cvc = cvc;
            this.holder = holder;
        }

        String masked() {
            return number.substring(0, 6) + "******" + number.substring(number.length() - 4);
        }

        /** Mir cards (2200-2204) go through without the 3-D Secure step; Visa and Mastercard ask for it. */
        boolean needs3ds() {
            return !number.startsWith("220");
        }

        String system() {
            if (number.startsWith("4")) {
                return "VISA";
            }
            if (number.startsWith("220")) {
                return "MIR";
            }
            return "MASTERCARD";
        }
    }

    static PrivateKey privateKey() {
        PrivateKey k = key;
        if (k != null) {
            return k;
        }
        synchronized (Cards.class) {
            if (key == null) {
                key = load();
            }
            return key;
        }
    }

    private static PrivateKey load() {
        String pem = null;
        try {
            for (String res : new String[]{"/backend/cacert-key.pem", "/cacert-key.pem"}) {
                try (InputStream in = Cards.class.getResourceAsStream(res)) {
                    if (in != null) {
                        pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
                        break;
                    }
                }
            }
            if (pem == null) {
                String prop = System.getProperty("stub.cardKey");
                for (String f : new String[]{prop, "stubs/backend/cacert-key.pem", "src/pending/stubs/backend/cacert-key.pem"}) {
                    if (f != null) {
                        Path p = Paths.get(f);
                        if (Files.isRegularFile(p)) {
                            pem = Files.readString(p, StandardCharsets.US_ASCII);
                            break;
                        }
                    }
                }
            }
            if (pem == null) {
                throw new IllegalStateException("cacert-key.pem not found");
            }
            StringBuilder b64 = new StringBuilder();
            boolean in = false;
            for (String line : pem.split("\\r?\\n")) {
                if (line.startsWith("-----BEGIN")) {
                    in = true;
                } else if (line.startsWith("-----END")) {
                    break;
                } else if (in) {
                    b64.append(line.trim());
                }
            }
            byte[] der = Base64.getDecoder().decode(b64.toString());
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        } catch (Exception e) {
            throw new IllegalStateException("can't read the card key: " + e.getMessage(), e);
        }
    }

    /** Decrypts one field (Base64 of RSA/ECB/PKCS1Padding); refuses when it isn't one. */
    static String decrypt(String field, String what) {
        if (field == null || field.isBlank()) {
            throw new Api.Refused("card_" + what + "_required", "Card " + what + " is required");
        }
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, privateKey());
            byte[] plain = c.doFinal(Base64.getMimeDecoder().decode(field.replace(' ', '+')));
            return new String(plain, StandardCharsets.UTF_8).trim();
        } catch (IllegalStateException e) {
            throw e;
        } catch (Exception e) {
            throw new Api.Refused("card_data_invalid", "Card data can't be read");
        }
    }

    static boolean luhn(String digits) {
        int sum = 0;
        boolean dbl = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (dbl) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            dbl = !dbl;
        }
        return sum % 10 == 0;
    }

    /** Decrypts and checks the four fields; refuses with the first fault. */
    static Card read(String panEnc, String dateEnc, String cvcEnc, String holderEnc) {
        String number = decrypt(panEnc, "number");
        String date = decrypt(dateEnc, "expiry");
        String cvc = decrypt(cvcEnc, "cvc");
        String holder = holderEnc == null || holderEnc.isBlank() ? "" : decrypt(holderEnc, "holder");
        return check(number, date, cvc, holder);
    }

    /** Checks a card given in plain text (the hosted card page); refuses with the first fault. */
    static Card check(String numberText, String dateText, String cvcText, String holderText) {
        String number = numberText == null ? "" : numberText.replaceAll("\\D", "");
        if (number.length() < 13 || number.length() > 19 || !luhn(number)) {
            throw new Api.Refused("card_number_invalid", "Card number is not valid");
        }
        String date = dateText == null ? "" : dateText.replaceAll("\\s", "");
        int month;
        int year;
        String[] parts = date.split("[/.-]");
        try {
            if (parts.length == 2) {
                month = Integer.parseInt(parts[0]);
                year = Integer.parseInt(parts[1]);
            } else if (date.matches("\\d{4}")) {
                month = Integer.parseInt(date.substring(0, 2));
                year = Integer.parseInt(date.substring(2));
            } else {
                throw new NumberFormatException(date);
            }
        } catch (NumberFormatException e) {
            throw new Api.Refused("card_expiry_invalid", "Card expiry date is not valid");
        }
        if (year < 100) {
            year += 2000;
        }
        if (month < 1 || month > 12 || YearMonth.of(year, month).isBefore(YearMonth.from(Data.today()))) {
            throw new Api.Refused("card_expired", "Card is expired");
        }
        String cvc = cvcText == null ? "" : cvcText.trim();
        if (!cvc.matches("\\d{3}")) {
            throw new Api.Refused("card_cvc_invalid", "Card CVC is not valid");
        }
        String holder = holderText == null ? "" : holderText.trim();
        if (!holder.isEmpty() && !holder.matches("^[A-Za-z][A-Za-z .'-]*$")) {
            throw new Api.Refused("card_holder_invalid", "Card holder name is not valid");
        }
        return new Card(number, month, year, cvc, holder);
    }
}
