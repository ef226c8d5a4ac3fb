/*
 * Connects to the host and port given as arguments, or to localhost and 8080 when they are
 * missing, over a plaintext gRPC channel. It then calls put, get, multiPut, multiGet, iterate,
 * compareAndSet and delete in turn through one blocking stub, and prints each answer as UTF-8
 * text. Small helpers turn strings into request messages. The channel is shut down in finally, so
 * it closes even when a call throws.
 */
package dkv.example;

import com.google.protobuf.ByteString;
import dkv.serverpb.Api;
import dkv.serverpb.DKVGrpc;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/** Calls each job of the DKV API through the blocking stub and prints what the server answers. */
public class DKVExample {

  public static void main(String[] args) throws Exception {
    String host = args.length > 0 ? args[0] : "localhost";
    int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
    // usePlaintext sends without TLS, so the server must accept unencrypted connections.
    ManagedChannel channel = ManagedChannelBuilder.forAddress(host, port).usePlaintext().build();
    try {
      DKVGrpc.DKVBlockingStub dkv = DKVGrpc.newBlockingStub(channel);

      dkv.put(put("user:1", "alice"));
      dkv.put(put("user:2", "bob"));
      System.out.println("get user:1 = " + dkv.get(Api.GetRequest.newBuilder().setKey(bytes("user:1")).build())
          .getValue().toStringUtf8());

      dkv.multiPut(Api.MultiPutRequest.newBuilder()
          .addPutRequest(put("user:3", "carol")).addPutRequest(put("city:1", "paris")).build());
      Api.MultiGetResponse values = dkv.multiGet(Api.MultiGetRequest.newBuilder()
          .addKeys(bytes("user:3")).addKeys(bytes("city:1")).addKeys(bytes("user:9")).build());
      // Each value is put in quotes so that an empty one still shows. reduce joins the values with
      // commas, and orElse gives an empty string when the list is empty.
      System.out.println("multiGet user:3, city:1, user:9 = " + values.getValuesList().stream()
          .map(ByteString::toStringUtf8).map(v -> "\"" + v + "\"").reduce((a, b) -> a + ", " + b).orElse(""));

      Iterator<Api.IterateResponse> pairs =
          dkv.iterate(Api.IterateRequest.newBuilder().setKeyPrefix(bytes("user:")).build());
      // The blocking stub returns a lazy iterator over the server stream, and hasNext blocks until
      // the next pair or the end of the stream arrives.
      while (pairs.hasNext()) {
        Api.IterateResponse pair = pairs.next();
        System.out.println("iterate user: " + pair.getKey().toStringUtf8() + " = " + pair.getValue().toStringUtf8());
      }

      // The second call reuses bob as the old value after the first call asked to change it to
      // robert. If the first call succeeds, the two lines show a matching old value and a stale
      // one.
      System.out.println("compareAndSet user:2 bob -> robert: updated = " + compareAndSet(dkv, "user:2", "bob", "robert"));
      System.out.println("compareAndSet user:2 bob -> bobby: updated = " + compareAndSet(dkv, "user:2", "bob", "bobby"));

      dkv.delete(Api.DeleteRequest.newBuilder().setKey(bytes("user:1")).build());
      // The quotes make an empty value visible in the output.
      System.out.println("get user:1 after delete = \"" + dkv.get(Api.GetRequest.newBuilder()
          .setKey(bytes("user:1")).build()).getValue().toStringUtf8() + "\"");
    } finally {
      channel.shutdown().awaitTermination(5, TimeUnit.SECONDS);
    }
  }

  /**
   * Builds one request from the three strings and returns only the updated flag of the response.
   */
  private static boolean compareAndSet(DKVGrpc.DKVBlockingStub dkv, String key, String oldValue, String newValue) {
    return dkv.compareAndSet(Api.CompareAndSetRequest.newBuilder().setKey(bytes(key))
        .setOldValue(bytes(oldValue)).setNewValue(bytes(newValue)).build()).getUpdated();
  }

  private static Api.PutRequest put(String key, String value) {
    return Api.PutRequest.newBuilder().setKey(bytes(key)).setValue(bytes(value)).build();
  }

  /**
   * Every key and value in this class passes through here as UTF-8, which matches toStringUtf8 on
   * the way back.
   */
  private static ByteString bytes(String text) {
    return ByteString.copyFromUtf8(text);
  }
}
