// In-memory stand-in for the DKV server, for the example and the tests: it serves the DKV
// service from one sorted map in this process. The real DKV server is a program of its own.
package dkv.stubs;

import com.google.protobuf.ByteString;
import dkv.serverpb.Api;
import dkv.serverpb.DKVGrpc;
import io.grpc.Server;
import io.grpc.ServerBuilder;
import io.grpc.stub.StreamObserver;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DKVServer extends DKVGrpc.DKVImplBase {

  private final TreeMap<ByteString, ByteString> store =
      new TreeMap<>(ByteString.unsignedLexicographicalComparator());

  @Override
  public void put(Api.PutRequest request, StreamObserver<Api.PutResponse> responseObserver) {
    synchronized (store) {
      store.put(request.getKey(), request.getValue());
    }
    responseObserver.onNext(Api.PutResponse.getDefaultInstance());
    responseObserver.onCompleted();
  }

  @Override
  public void delete(Api.DeleteRequest request, StreamObserver<Api.DeleteResponse> responseObserver) {
    synchronized (store) {
      store.remove(request.getKey());
    }
    responseObserver.onNext(Api.DeleteResponse.getDefaultInstance());
    responseObserver.onCompleted();
  }

  @Override
  public void get(Api.GetRequest request, StreamObserver<Api.GetResponse> responseObserver) {
    Api.GetResponse response;
    synchronized (store) {
      response = Api.GetResponse.newBuilder()
          .setValue(store.getOrDefault(request.getKey(), ByteString.EMPTY)).build();
    }
    responseObserver.onNext(response);
    responseObserver.onCompleted();
  }

  @Override
  public void multiGet(Api.MultiGetRequest request, StreamObserver<Api.MultiGetResponse> responseObserver) {
    Api.MultiGetResponse.Builder response = Api.MultiGetResponse.newBuilder();
    synchronized (store) {
      for (ByteString key : request.getKeysList()) {
        response.addValues(store.getOrDefault(key, ByteString.EMPTY));
      }
    }
    responseObserver.onNext(response.build());
    responseObserver.onCompleted();
  }

  @Override
  public void multiPut(Api.MultiPutRequest request, StreamObserver<Api.PutResponse> responseObserver) {
    synchronized (store) {
      for (Api.PutRequest put : request.getPutRequestList()) {
        store.put(put.getKey(), put.getValue());
      }
    }
    responseObserver.onNext(Api.PutResponse.getDefaultInstance());
    responseObserver.onCompleted();
  }

  @Override
  public void iterate(Api.IterateRequest request, StreamObserver<Api.IterateResponse> responseObserver) {
    ByteString prefix = request.getKeyPrefix();
    List<Api.IterateResponse> pairs = new ArrayList<>();
    synchronized (store) {
      for (Map.Entry<ByteString, ByteString> entry : store.tailMap(prefix).entrySet()) {
        if (!entry.getKey().startsWith(prefix)) {
          break;
        }
        pairs.add(Api.IterateResponse.newBuilder()
            .setKey(entry.getKey()).setValue(entry.getValue()).build());
      }
    }
    pairs.forEach(responseObserver::onNext);
    responseObserver.onCompleted();
  }

  @Override
  public void compareAndSet(Api.CompareAndSetRequest request,
      StreamObserver<Api.CompareAndSetResponse> responseObserver) {
    boolean updated;
    synchronized (store) {
      updated = store.getOrDefault(request.getKey(), ByteString.EMPTY).equals(request.getOldValue());
      if (updated) {
        store.put(request.getKey(), request.getNewValue());
      }
    }
    responseObserver.onNext(Api.CompareAndSetResponse.newBuilder().setUpdated(updated).build());
    responseObserver.onCompleted();
  }

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    Server server = ServerBuilder.forPort(port).addService(new DKVServer()).build().start();
    System.out.println("DKV stand-in server listening on port " + server.getPort());
    server.awaitTermination();
  }
}
