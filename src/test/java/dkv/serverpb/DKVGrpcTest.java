/*
 * Tests each call of the generated DKV client against a DKVServer started in the same JVM on a
 * free port. Before each test a new server, channel and blocking stub are created, so no test sees
 * data left by another, and after each test both channel and server are shut down. Blocking,
 * future and async stubs are exercised, and one test checks the generated method descriptors
 * against the protobuf schema. Helpers at the end build requests from strings and decode values as
 * UTF-8.
 */
package dkv.serverpb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import dkv.stubs.DKVServer;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerBuilder;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;
import io.grpc.stub.StreamObserver;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DKVGrpcTest {

  private Server server;
  private ManagedChannel channel;
  private DKVGrpc.DKVBlockingStub dkv;

  @Before
  public void start() throws Exception {
    // Port 0 lets the system choose a free port, and getPort then gives the port actually bound,
    // which the channel connects to.
    server = ServerBuilder.forPort(0).addService(new DKVServer()).build().start();
    channel = ManagedChannelBuilder.forAddress("localhost", server.getPort()).usePlaintext().build();
    dkv = DKVGrpc.newBlockingStub(channel);
  }

  @After
  public void stop() throws Exception {
    // shutdownNow cancels calls still in flight instead of waiting for them, and each await is
    // bounded to five seconds.
    channel.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
    server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
  }

  @Test
  public void putThenGet() {
    dkv.put(put("k", "v"));
    assertEquals("v", get("k"));
  }

  @Test
  public void deleteThenGet() {
    dkv.put(put("k", "v"));
    dkv.delete(Api.DeleteRequest.newBuilder().setKey(bytes("k")).build());
    // A deleted key reads back as an empty string, because the DKVServer used here answers a
    // missing key with empty bytes rather than an error.
    assertEquals("", get("k"));
  }

  @Test
  public void multiPutThenMultiGetInRequestOrder() {
    dkv.multiPut(Api.MultiPutRequest.newBuilder().addPutRequest(put("a", "1")).addPutRequest(put("b", "2")).build());
    // The keys are asked for in a different order from the puts and include one never stored. So
    // b, absent, a must give 2, empty, 1, which checks both the order and the empty value for a
    // missing key.
    Api.MultiGetResponse response = dkv.multiGet(Api.MultiGetRequest.newBuilder()
        .addKeys(bytes("b")).addKeys(bytes("absent")).addKeys(bytes("a")).build());
    assertEquals(List.of(bytes("2"), ByteString.EMPTY, bytes("1")), response.getValuesList());
  }

  @Test
  public void iterateOverPrefixInKeyOrder() {
    // city:1 lacks the prefix, users differs from it at the fifth character, and zed sorts after
    // it. Only user:1 and user:2 should come back, in key order, even though user:2 was put first.
    for (String key : new String[] {"user:2", "city:1", "user:1", "users", "zed"}) {
      dkv.put(put(key, key + "!"));
    }
    List<String> seen = new ArrayList<>();
    dkv.iterate(Api.IterateRequest.newBuilder().setKeyPrefix(bytes("user:")).build())
        .forEachRemaining(pair -> seen.add(pair.getKey().toStringUtf8() + "=" + pair.getValue().toStringUtf8()));
    assertEquals(List.of("user:1=user:1!", "user:2=user:2!"), seen);
  }

  @Test
  public void compareAndSetUpdatesOnlyOnMatchingOldValue() {
    dkv.put(put("k", "old"));
    assertTrue(compareAndSet("k", "old", "new"));
    assertEquals("new", get("k"));
    // old no longer matches the stored value new, so this call must be refused and leave new in
    // place.
    assertFalse(compareAndSet("k", "old", "other"));
    assertEquals("new", get("k"));
  }

  @Test
  public void futureStubPutsAndGets() throws Exception {
    DKVGrpc.DKVFutureStub future = DKVGrpc.newFutureStub(channel);
    // get on the returned future waits at most five seconds, so a lost answer fails the test with
    // a timeout instead of hanging it.
    future.put(put("k", "v")).get(5, TimeUnit.SECONDS);
    assertEquals(bytes("v"),
        future.get(Api.GetRequest.newBuilder().setKey(bytes("k")).build()).get(5, TimeUnit.SECONDS).getValue());
  }

  @Test
  public void asyncStubStreamsIterate() throws Exception {
    dkv.put(put("p1", "a"));
    dkv.put(put("p2", "b"));
    List<ByteString> keys = new ArrayList<>();
    // The async stub calls the observer on another thread. The future hands the gathered keys to
    // the test thread once onCompleted runs, or fails with the error passed to onError.
    CompletableFuture<List<ByteString>> done = new CompletableFuture<>();
    DKVGrpc.newStub(channel).iterate(Api.IterateRequest.newBuilder().setKeyPrefix(bytes("p")).build(),
        new StreamObserver<Api.IterateResponse>() {
          @Override public void onNext(Api.IterateResponse pair) { keys.add(pair.getKey()); }
          @Override public void onError(Throwable error) { done.completeExceptionally(error); }
          @Override public void onCompleted() { done.complete(keys); }
        });
    assertEquals(List.of(bytes("p1"), bytes("p2")), done.get(5, TimeUnit.SECONDS));
  }

  @Test
  public void everyMethodMatchesTheSchema() {
    // For each method the service declares, the schema taken from the proto file must agree with
    // what gRPC uses at runtime: the request and response message types and whether each side
    // streams.
    for (MethodDescriptor<?, ?> method : DKVGrpc.getServiceDescriptor().getMethods()) {
      Descriptors.MethodDescriptor schema =
          ((ProtoMethodDescriptorSupplier) method.getSchemaDescriptor()).getMethodDescriptor();
      assertNotNull(method.getFullMethodName(), schema);
      assertEquals(schema.getInputType(), prototype(method.getRequestMarshaller()).getDescriptorForType());
      assertEquals(schema.getOutputType(), prototype(method.getResponseMarshaller()).getDescriptorForType());
      // serverSendsOneMessage is false only for streaming responses, so its negation must equal
      // isServerStreaming. For example, iterate streams and put does not.
      assertEquals(schema.isServerStreaming(), !method.getType().serverSendsOneMessage());
      assertEquals(schema.isClientStreaming(), !method.getType().clientSendsOneMessage());
    }
  }

  private static Message prototype(MethodDescriptor.Marshaller<?> marshaller) {
    // Assumes a prototype marshaller, as generated protobuf stubs use. Any other kind of
    // marshaller makes this cast throw ClassCastException.
    return (Message) ((MethodDescriptor.PrototypeMarshaller<?>) marshaller).getMessagePrototype();
  }

  private String get(String key) {
    // The value is decoded as UTF-8, so a missing key gives an empty string.
    return dkv.get(Api.GetRequest.newBuilder().setKey(bytes(key)).build()).getValue().toStringUtf8();
  }

  private boolean compareAndSet(String key, String oldValue, String newValue) {
    return dkv.compareAndSet(Api.CompareAndSetRequest.newBuilder().setKey(bytes(key))
        .setOldValue(bytes(oldValue)).setNewValue(bytes(newValue)).build()).getUpdated();
  }

  private static Api.PutRequest put(String key, String value) {
    return Api.PutRequest.newBuilder().setKey(bytes(key)).setValue(bytes(value)).build();
  }

  private static ByteString bytes(String text) {
    return ByteString.copyFromUtf8(text);
  }
}
