// Stand-in for vivo game SDK's payment order.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    final String productPrice;
    final String transNo;

    public VivoPayInfo(String productName, String productDesc, String productPrice, String vivoSignature,
                       String appId, String transNo, String uid) {
        // The other arguments are dropped here; vivo's class keeps them all.
        this.productPrice = productPrice;
        this.transNo = transNo;
    }
}
