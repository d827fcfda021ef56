/*
 * Encodes each field with DataOutputStream.writeUTF, a two-byte length then modified UTF-8, in
 * argument order, so the tests can read messages back with readUTF.
 */
package net.zaltelor.BoosterAddOnMultiServerStart;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class PluginMessages {

    static byte[] write(String... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (String field : fields) {
            out.writeUTF(field);
        }
        return bytes.toByteArray();
    }
}
