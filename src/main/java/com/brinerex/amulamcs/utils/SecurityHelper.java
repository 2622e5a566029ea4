package com.brinerex.amulamcs.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Created once by Application.onCreate, which handles each of the exceptions declared here. It
 * holds nothing.
 */
public class SecurityHelper {

    public SecurityHelper() throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, InvalidKeySpecException,
            BadPaddingException {
    }
}
