/*
 * Checks getVivoSign on a fixed map: signature, signMethod and the empty storeId drop out, leaving
 * appId=100&orderAmount=1.00&orderTitle=购买100金币& followed by the MD5 of key123, and the MD5 of
 * that string is the expected value.
 */
package com.selsavio.vivo;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class VivoSignUtilsTest {

    @Test
    public void signsSortedNonEmptyParamsWithoutSignatureFields() {
        Map<String, String> params = new HashMap<>();
        params.put("orderTitle", "购买100金币");
        params.put("appId", "100");
        params.put("storeId", "");
        params.put("orderAmount", "1.00");
        params.put("signature", "x");
        params.put("signMethod", "MD5");
        assertEquals("c84de5ac22b64ba11349732fc14ff510", VivoSignUtils.getVivoSign(params, "key123"));
    }
}
