/*
 * Defines both the client and the server bindings of the gRPC service dkv.serverpb.DKV. It has six
 * unary calls and one server-streaming call, Iterate, and each call pairs a request message from
 * Api with a response message. Each method descriptor is built lazily, once, behind a
 * double-checked lock. The descriptors are then shared by the three client stubs, which send calls
 * over a Channel, and by DKVImplBase.bindService, which routes incoming calls through
 * MethodHandlers by an integer ID. getServiceDescriptor gathers all seven descriptors into one
 * service descriptor, and the descriptor suppliers link each of them back to the protobuf schema
 * returned by Api.getDescriptor().
 */
package dkv.serverpb;

/**
 * Holds only static members and nested types, and the private constructor keeps it from being
 * instantiated; callers reach the service through the stub factories, DKVImplBase and the
 * descriptor getters.
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class DKVGrpc {

  private DKVGrpc() {}

  /**
   * Every method path is this name, a slash and the method name, so Put becomes
   * dkv.serverpb.DKV/Put; client and server must agree on it exactly or calls fail to route.
   */
  public static final java.lang.String SERVICE_NAME = "dkv.serverpb.DKV";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<dkv.serverpb.Api.PutRequest,
      dkv.serverpb.Api.PutResponse> getPutMethod;

  /**
   * Returns the shared descriptor of the unary Put call and builds it on first use. The annotation
   * repeats the path, types and call kind so tools can read them without running the method, which
   * means they must stay equal to the values passed to the builder below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Put",
      requestType = dkv.serverpb.Api.PutRequest.class,
      responseType = dkv.serverpb.Api.PutResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<dkv.serverpb.Api.PutRequest,
      dkv.serverpb.Api.PutResponse> getPutMethod() {
    // A local copy, so the volatile field is read once on the fast path instead of twice.
    io.grpc.MethodDescriptor<dkv.serverpb.Api.PutRequest, dkv.serverpb.Api.PutResponse> getPutMethod;
    // First check, without locking: once the descriptor exists, every later caller returns it with
    // no synchronization.
    if ((getPutMethod = DKVGrpc.getPutMethod) == null) {
      // Locks on the class object, the same monitor that every descriptor getter and
      // getServiceDescriptor use, so two threads cannot each build their own instance.
      synchronized (DKVGrpc.class) {
        // Second check inside the lock, because another thread may have finished the build while
        // this one waited.
        if ((getPutMethod = DKVGrpc.getPutMethod) == null) {
          // The field is assigned only after build() returns a complete object, and the volatile
          // write makes that finished object visible to threads that read it without the lock.
          // Each marshaller takes a default instance to learn which message type to parse incoming
          // bytes into. The supplier lets schema lookups find Put by name.
          DKVGrpc.getPutMethod = getPutMethod =
              io.grpc.MethodDescriptor.<dkv.serverpb.Api.PutRequest, dkv.serverpb.Api.PutResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Put"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  dkv.serverpb.Api.PutRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  dkv.serverpb.Api.PutResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DKVMethodDescriptorSupplier("Put"))
              .build();
        }
      }
    }
    // After the first call, every call returns the same instance.
    return getPutMethod;
  }

  private static volatile io.grpc.MethodDescriptor<dkv.serverpb.Api.DeleteRequest,
      dkv.serverpb.Api.DeleteResponse> getDeleteMethod;

  /**
   * Same lazy, locked build as getPutMethod, for the unary Delete call at dkv.serverpb.DKV/Delete.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Delete",
      requestType = dkv.serverpb.Api.DeleteRequest.class,
      responseType = dkv.serverpb.Api.DeleteResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<dkv.serverpb.Api.DeleteRequest,
      dkv.serverpb.Api.DeleteResponse> getDeleteMethod() {
    io.grpc.MethodDescriptor<dkv.serverpb.Api.DeleteRequest, dkv.serverpb.Api.DeleteResponse> getDeleteMethod;
    if ((getDeleteMethod = DKVGrpc.getDeleteMethod) == null) {
      synchronized (DKVGrpc.class) {
        if ((getDeleteMethod = DKVGrpc.getDeleteMethod) == null) {
          DKVGrpc.getDeleteMethod = getDeleteMethod =
              io.grpc.MethodDescriptor.<dkv.serverpb.Api.DeleteRequest, dkv.serverpb.Api.DeleteResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Delete"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  dkv.serverpb.Api.DeleteRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  dkv.serverpb.Api.DeleteResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DKVMethodDescriptorSupplier("Delete"))
              .build();
        }
      }
    }
    return getDeleteMethod;
  }

  private static volatile io.grpc.MethodDescriptor<dkv.serverpb.Api.GetRequest,
      dkv.serverpb.Api.GetResponse> getGetMethod;

  /**
   * Same lazy, locked build as getPutMethod, for the unary Get call at dkv.serverpb.DKV/Get.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Get",
      requestType = dkv.serverpb.Api.GetRequest.class,
      responseType = dkv.serverpb.Api.GetResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<dkv.serverpb.Api.GetRequest,
      dkv.serverpb.Api.GetResponse> getGetMethod() {
    io.grpc.MethodDescriptor<dkv.serverpb.Api.GetRequest, dkv.serverpb.Api.GetResponse> getGetMethod;
    if ((getGetMethod = DKVGrpc.getGetMethod) == null) {
      synchronized (DKVGrpc.class) {
        if ((getGetMethod = DKVGrpc.getGetMethod) == null) {
          DKVGrpc.getGetMethod = getGetMethod =
              io.grpc.MethodDescriptor.<dkv.serverpb.Api.GetRequest, dkv.serverpb.Api.GetResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Get"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  dkv.serverpb.Api.GetRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  dkv.serverpb.Api.GetResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DKVMethodDescriptorSupplier("Get"))
              .build();
        }
      }
    }
    return getGetMethod;
  }

  private static volatile io.grpc.MethodDescriptor<dkv.serverpb.Api.MultiGetRequest,
      dkv.serverpb.Api.MultiGetResponse> getMultiGetMethod;

  /**
   * Same lazy, locked build, for the unary MultiGet call, which carries MultiGetRequest and
   * MultiGetResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MultiGet",
      requestType = dkv.serverpb.Api.MultiGetRequest.class,
      responseType = dkv.serverpb.Api.MultiGetResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<dkv.serverpb.Api.MultiGetRequest,
      dkv.serverpb.Api.MultiGetResponse> getMultiGetMethod() {
    io.grpc.MethodDescriptor<dkv.serverpb.Api.MultiGetRequest, dkv.serverpb.Api.MultiGetResponse> getMultiGetMethod;
    if ((getMultiGetMethod = DKVGrpc.getMultiGetMethod) == null) {
      synchronized (DKVGrpc.class) {
        if ((getMultiGetMethod = DKVGrpc.getMultiGetMethod) == null) {
          DKVGrpc.getMultiGetMethod = getMultiGetMethod =
              io.grpc.MethodDescriptor.<dkv.serverpb.Api.MultiGetRequest, dkv.serverpb.Api.MultiGetResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MultiGet"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  dkv.serverpb.Api.MultiGetRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  dkv.serverpb.Api.MultiGetResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DKVMethodDescriptorSupplier("MultiGet"))
              .build();
        }
      }
    }
    return getMultiGetMethod;
  }

  private static volatile io.grpc.MethodDescriptor<dkv.serverpb.Api.MultiPutRequest,
      dkv.serverpb.Api.PutResponse> getMultiPutMethod;

  /**
   * MultiPut replies with PutResponse, the same message type Put uses, so a client decodes both
   * replies the same way; only the request type differs.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MultiPut",
      requestType = dkv.serverpb.Api.MultiPutRequest.class,
      responseType = dkv.serverpb.Api.PutResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<dkv.serverpb.Api.MultiPutRequest,
      dkv.serverpb.Api.PutResponse> getMultiPutMethod() {
    io.grpc.MethodDescriptor<dkv.serverpb.Api.MultiPutRequest, dkv.serverpb.Api.PutResponse> getMultiPutMethod;
    if ((getMultiPutMethod = DKVGrpc.getMultiPutMethod) == null) {
      synchronized (DKVGrpc.class) {
        if ((getMultiPutMethod = DKVGrpc.getMultiPutMethod) == null) {
          DKVGrpc.getMultiPutMethod = getMultiPutMethod =
              io.grpc.MethodDescriptor.<dkv.serverpb.Api.MultiPutRequest, dkv.serverpb.Api.PutResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MultiPut"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  dkv.serverpb.Api.MultiPutRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  dkv.serverpb.Api.PutResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DKVMethodDescriptorSupplier("MultiPut"))
              .build();
        }
      }
    }
    return getMultiPutMethod;
  }

  private static volatile io.grpc.MethodDescriptor<dkv.serverpb.Api.IterateRequest,
      dkv.serverpb.Api.IterateResponse> getIterateMethod;

  /**
   * Iterate is the one SERVER_STREAMING method: one request, then a sequence of IterateResponse
   * messages. The annotation and setType must both say so, and bindService and the stubs pick
   * streaming helpers for it to match.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Iterate",
      requestType = dkv.serverpb.Api.IterateRequest.class,
      responseType = dkv.serverpb.Api.IterateResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<dkv.serverpb.Api.IterateRequest,
      dkv.serverpb.Api.IterateResponse> getIterateMethod() {
    io.grpc.MethodDescriptor<dkv.serverpb.Api.IterateRequest, dkv.serverpb.Api.IterateResponse> getIterateMethod;
    if ((getIterateMethod = DKVGrpc.getIterateMethod) == null) {
      synchronized (DKVGrpc.class) {
        if ((getIterateMethod = DKVGrpc.getIterateMethod) == null) {
          DKVGrpc.getIterateMethod = getIterateMethod =
              io.grpc.MethodDescriptor.<dkv.serverpb.Api.IterateRequest, dkv.serverpb.Api.IterateResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Iterate"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  dkv.serverpb.Api.IterateRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  dkv.serverpb.Api.IterateResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DKVMethodDescriptorSupplier("Iterate"))
              .build();
        }
      }
    }
    return getIterateMethod;
  }

  private static volatile io.grpc.MethodDescriptor<dkv.serverpb.Api.CompareAndSetRequest,
      dkv.serverpb.Api.CompareAndSetResponse> getCompareAndSetMethod;

  /**
   * Same lazy, locked build, for the unary CompareAndSet call at dkv.serverpb.DKV/CompareAndSet.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CompareAndSet",
      requestType = dkv.serverpb.Api.CompareAndSetRequest.class,
      responseType = dkv.serverpb.Api.CompareAndSetResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<dkv.serverpb.Api.CompareAndSetRequest,
      dkv.serverpb.Api.CompareAndSetResponse> getCompareAndSetMethod() {
    io.grpc.MethodDescriptor<dkv.serverpb.Api.CompareAndSetRequest, dkv.serverpb.Api.CompareAndSetResponse> getCompareAndSetMethod;
    if ((getCompareAndSetMethod = DKVGrpc.getCompareAndSetMethod) == null) {
      synchronized (DKVGrpc.class) {
        if ((getCompareAndSetMethod = DKVGrpc.getCompareAndSetMethod) == null) {
          DKVGrpc.getCompareAndSetMethod = getCompareAndSetMethod =
              io.grpc.MethodDescriptor.<dkv.serverpb.Api.CompareAndSetRequest, dkv.serverpb.Api.CompareAndSetResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CompareAndSet"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  dkv.serverpb.Api.CompareAndSetRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  dkv.serverpb.Api.CompareAndSetResponse.getDefaultInstance()))
              .setSchemaDescriptor(new DKVMethodDescriptorSupplier("CompareAndSet"))
              .build();
        }
      }
    }
    return getCompareAndSetMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static DKVStub newStub(io.grpc.Channel channel) {
    // The base class uses this factory to create the first stub, and build() produces later
    // copies.
    io.grpc.stub.AbstractStub.StubFactory<DKVStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DKVStub>() {
        @java.lang.Override
        public DKVStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DKVStub(channel, callOptions);
        }
      };
    // The stub starts with CallOptions.DEFAULT. Methods such as withDeadline on the result return
    // a new stub with the changed options, so a stub can be shared and specialised per use.
    return DKVStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static DKVBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing the blocking stub.
    io.grpc.stub.AbstractStub.StubFactory<DKVBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DKVBlockingStub>() {
        @java.lang.Override
        public DKVBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DKVBlockingStub(channel, callOptions);
        }
      };
    return DKVBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static DKVFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing the future stub, which has no iterate method.
    io.grpc.stub.AbstractStub.StubFactory<DKVFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<DKVFutureStub>() {
        @java.lang.Override
        public DKVFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new DKVFutureStub(channel, callOptions);
        }
      };
    return DKVFutureStub.newStub(factory, channel);
  }

  /**
   * Base class for the server side: subclass it and override the calls the server supports, and
   * bindService wires each override to its path. A method that is not overridden answers its call
   * with gRPC status UNIMPLEMENTED through the response observer.
   */
  public static abstract class DKVImplBase implements io.grpc.BindableService {

    public void put(dkv.serverpb.Api.PutRequest request,
        io.grpc.stub.StreamObserver<dkv.serverpb.Api.PutResponse> responseObserver) {
      // Default body: ends the call with an UNIMPLEMENTED error rather than leaving the client
      // waiting.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPutMethod(), responseObserver);
    }

    public void delete(dkv.serverpb.Api.DeleteRequest request,
        io.grpc.stub.StreamObserver<dkv.serverpb.Api.DeleteResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteMethod(), responseObserver);
    }

    public void get(dkv.serverpb.Api.GetRequest request,
        io.grpc.stub.StreamObserver<dkv.serverpb.Api.GetResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMethod(), responseObserver);
    }

    public void multiGet(dkv.serverpb.Api.MultiGetRequest request,
        io.grpc.stub.StreamObserver<dkv.serverpb.Api.MultiGetResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMultiGetMethod(), responseObserver);
    }

    public void multiPut(dkv.serverpb.Api.MultiPutRequest request,
        io.grpc.stub.StreamObserver<dkv.serverpb.Api.PutResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMultiPutMethod(), responseObserver);
    }

    public void iterate(dkv.serverpb.Api.IterateRequest request,
        io.grpc.stub.StreamObserver<dkv.serverpb.Api.IterateResponse> responseObserver) {
      // The same helper serves the streaming Iterate, since it only sends an UNIMPLEMENTED error
      // through the observer.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getIterateMethod(), responseObserver);
    }

    public void compareAndSet(dkv.serverpb.Api.CompareAndSetRequest request,
        io.grpc.stub.StreamObserver<dkv.serverpb.Api.CompareAndSetResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCompareAndSetMethod(), responseObserver);
    }

    /**
     * Builds the definition that a server registers, pairing each path with a MethodHandlers
     * holding this object and a METHODID constant. Unary paths go through asyncUnaryCall and
     * Iterate through asyncServerStreamingCall, matching each descriptor's type. The method is
     * final, so subclasses cannot drop or alter routes.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // build() checks that the added methods match the service descriptor's methods one for one.
      // Adding a call therefore needs an entry here, in getServiceDescriptor and in
      // MethodHandlers.invoke.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getPutMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                dkv.serverpb.Api.PutRequest,
                dkv.serverpb.Api.PutResponse>(
                  this, METHODID_PUT)))
          .addMethod(
            getDeleteMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                dkv.serverpb.Api.DeleteRequest,
                dkv.serverpb.Api.DeleteResponse>(
                  this, METHODID_DELETE)))
          .addMethod(
            getGetMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                dkv.serverpb.Api.GetRequest,
                dkv.serverpb.Api.GetResponse>(
                  this, METHODID_GET)))
          .addMethod(
            getMultiGetMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                dkv.serverpb.Api.MultiGetRequest,
                dkv.serverpb.Api.MultiGetResponse>(
                  this, METHODID_MULTI_GET)))
          .addMethod(
            getMultiPutMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                dkv.serverpb.Api.MultiPutRequest,
                dkv.serverpb.Api.PutResponse>(
                  this, METHODID_MULTI_PUT)))
          .addMethod(
            getIterateMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                dkv.serverpb.Api.IterateRequest,
                dkv.serverpb.Api.IterateResponse>(
                  this, METHODID_ITERATE)))
          .addMethod(
            getCompareAndSetMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                dkv.serverpb.Api.CompareAndSetRequest,
                dkv.serverpb.Api.CompareAndSetResponse>(
                  this, METHODID_COMPARE_AND_SET)))
          .build();
    }
  }

  /**
   * Asynchronous client: each call returns at once, and the observer later receives onNext, then
   * onCompleted or onError, on a gRPC thread.
   */
  public static final class DKVStub extends io.grpc.stub.AbstractAsyncStub<DKVStub> {
    /**
     * Private; obtain instances through DKVGrpc.newStub or by copying an existing stub.
     */
    private DKVStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The base class calls this whenever an option-changing method makes a copy, so the copy keeps
     * this concrete type.
     */
    @java.lang.Override
    protected DKVStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DKVStub(channel, callOptions);
    }

    public void put(dkv.serverpb.Api.PutRequest request,
        io.grpc.stub.StreamObserver<dkv.serverpb.Api.PutResponse> responseObserver) {
      // Opens a fresh ClientCall for each invocation, using the stub's current options; a unary
      // call delivers at most one onNext before it completes.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getPutMethod(), getCallOptions()), request, responseObserver);
    }

    public void delete(dkv.serverpb.Api.DeleteRequest request,
        io.grpc.stub.StreamObserver<dkv.serverpb.Api.DeleteResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteMethod(), getCallOptions()), request, responseObserver);
    }

    public void get(dkv.serverpb.Api.GetRequest request,
        io.grpc.stub.StreamObserver<dkv.serverpb.Api.GetResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetMethod(), getCallOptions()), request, responseObserver);
    }

    public void multiGet(dkv.serverpb.Api.MultiGetRequest request,
        io.grpc.stub.StreamObserver<dkv.serverpb.Api.MultiGetResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMultiGetMethod(), getCallOptions()), request, responseObserver);
    }

    public void multiPut(dkv.serverpb.Api.MultiPutRequest request,
        io.grpc.stub.StreamObserver<dkv.serverpb.Api.PutResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMultiPutMethod(), getCallOptions()), request, responseObserver);
    }

    public void iterate(dkv.serverpb.Api.IterateRequest request,
        io.grpc.stub.StreamObserver<dkv.serverpb.Api.IterateResponse> responseObserver) {
      // Delivers each IterateResponse to onNext as it arrives, then calls onCompleted, or onError
      // if the stream fails.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getIterateMethod(), getCallOptions()), request, responseObserver);
    }

    public void compareAndSet(dkv.serverpb.Api.CompareAndSetRequest request,
        io.grpc.stub.StreamObserver<dkv.serverpb.Api.CompareAndSetResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCompareAndSetMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Synchronous client: each method waits on the calling thread, and a non-OK status is thrown as
   * StatusRuntimeException.
   */
  public static final class DKVBlockingStub extends io.grpc.stub.AbstractBlockingStub<DKVBlockingStub> {
    private DKVBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps copies made by the with-option methods typed as DKVBlockingStub.
     */
    @java.lang.Override
    protected DKVBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DKVBlockingStub(channel, callOptions);
    }

    public dkv.serverpb.Api.PutResponse put(dkv.serverpb.Api.PutRequest request) {
      // Blocks until the single PutResponse arrives or the call fails, for example when a deadline
      // set on the stub expires.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getPutMethod(), getCallOptions(), request);
    }

    public dkv.serverpb.Api.DeleteResponse delete(dkv.serverpb.Api.DeleteRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteMethod(), getCallOptions(), request);
    }

    public dkv.serverpb.Api.GetResponse get(dkv.serverpb.Api.GetRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetMethod(), getCallOptions(), request);
    }

    public dkv.serverpb.Api.MultiGetResponse multiGet(dkv.serverpb.Api.MultiGetRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMultiGetMethod(), getCallOptions(), request);
    }

    public dkv.serverpb.Api.PutResponse multiPut(dkv.serverpb.Api.MultiPutRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMultiPutMethod(), getCallOptions(), request);
    }

    /**
     * Returns an iterator at once; hasNext and next block until the server sends the next
     * IterateResponse or ends the stream. A failed stream surfaces as a StatusRuntimeException
     * thrown from the iterator.
     */
    public java.util.Iterator<dkv.serverpb.Api.IterateResponse> iterate(
        dkv.serverpb.Api.IterateRequest request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getIterateMethod(), getCallOptions(), request);
    }

    public dkv.serverpb.Api.CompareAndSetResponse compareAndSet(dkv.serverpb.Api.CompareAndSetRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCompareAndSetMethod(), getCallOptions(), request);
    }
  }

  /**
   * ListenableFuture client for the unary calls only. It has no iterate method, because a single
   * future cannot carry a stream of responses. A failed call fails the future with a
   * StatusRuntimeException.
   */
  public static final class DKVFutureStub extends io.grpc.stub.AbstractFutureStub<DKVFutureStub> {
    private DKVFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Keeps copies made by the with-option methods typed as DKVFutureStub.
     */
    @java.lang.Override
    protected DKVFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new DKVFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<dkv.serverpb.Api.PutResponse> put(
        dkv.serverpb.Api.PutRequest request) {
      // Starts the call immediately; cancelling the returned future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getPutMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<dkv.serverpb.Api.DeleteResponse> delete(
        dkv.serverpb.Api.DeleteRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<dkv.serverpb.Api.GetResponse> get(
        dkv.serverpb.Api.GetRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<dkv.serverpb.Api.MultiGetResponse> multiGet(
        dkv.serverpb.Api.MultiGetRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMultiGetMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<dkv.serverpb.Api.PutResponse> multiPut(
        dkv.serverpb.Api.MultiPutRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMultiPutMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<dkv.serverpb.Api.CompareAndSetResponse> compareAndSet(
        dkv.serverpb.Api.CompareAndSetRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCompareAndSetMethod(), getCallOptions()), request);
    }
  }

  /**
   * Route keys shared by bindService and MethodHandlers.invoke. Each must be distinct and must
   * have a case in invoke, or the AssertionError default fires when that path is called.
   */
  private static final int METHODID_PUT = 0;
  private static final int METHODID_DELETE = 1;
  private static final int METHODID_GET = 2;
  private static final int METHODID_MULTI_GET = 3;
  private static final int METHODID_MULTI_PUT = 4;
  private static final int METHODID_ITERATE = 5;
  private static final int METHODID_COMPARE_AND_SET = 6;

  /**
   * One adapter for every call kind. Implementing the four ServerCalls interfaces lets the same
   * class be passed to asyncUnaryCall or asyncServerStreamingCall, and methodId picks which
   * DKVImplBase method receives the call.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object whose overrides handle the calls, fixed when bindService builds the
     * handler.
     */
    private final DKVImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(DKVImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Dispatch for unary and server-streaming calls. The unchecked casts hold because bindService
     * pairs each ID only with the matching descriptor. For example, METHODID_GET is registered
     * only with getGetMethod, so Req is GetRequest and Resp is GetResponse.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_PUT:
          serviceImpl.put((dkv.serverpb.Api.PutRequest) request,
              (io.grpc.stub.StreamObserver<dkv.serverpb.Api.PutResponse>) responseObserver);
          break;
        case METHODID_DELETE:
          serviceImpl.delete((dkv.serverpb.Api.DeleteRequest) request,
              (io.grpc.stub.StreamObserver<dkv.serverpb.Api.DeleteResponse>) responseObserver);
          break;
        case METHODID_GET:
          serviceImpl.get((dkv.serverpb.Api.GetRequest) request,
              (io.grpc.stub.StreamObserver<dkv.serverpb.Api.GetResponse>) responseObserver);
          break;
        case METHODID_MULTI_GET:
          serviceImpl.multiGet((dkv.serverpb.Api.MultiGetRequest) request,
              (io.grpc.stub.StreamObserver<dkv.serverpb.Api.MultiGetResponse>) responseObserver);
          break;
        case METHODID_MULTI_PUT:
          serviceImpl.multiPut((dkv.serverpb.Api.MultiPutRequest) request,
              (io.grpc.stub.StreamObserver<dkv.serverpb.Api.PutResponse>) responseObserver);
          break;
        case METHODID_ITERATE:
          serviceImpl.iterate((dkv.serverpb.Api.IterateRequest) request,
              (io.grpc.stub.StreamObserver<dkv.serverpb.Api.IterateResponse>) responseObserver);
          break;
        case METHODID_COMPARE_AND_SET:
          serviceImpl.compareAndSet((dkv.serverpb.Api.CompareAndSetRequest) request,
              (io.grpc.stub.StreamObserver<dkv.serverpb.Api.CompareAndSetResponse>) responseObserver);
          break;
        default:
          // Reached only by an ID that has no case, such as a route added in bindService without a
          // matching case here.
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional calls. The service has none, so the
     * switch has no cases and always throws, and bindService never registers a handler through
     * those helpers.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Lets schema lookups reach the protobuf definitions: the file descriptor comes from Api, and
   * the service is found inside it by the short name DKV.
   */
  private static abstract class DKVBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    DKVBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return dkv.serverpb.Api.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks the service up by its short name, not the full SERVICE_NAME; findServiceByName
      // returns null if the schema has no service called DKV.
      return getFileDescriptor().findServiceByName("DKV");
    }
  }

  /**
   * Attached to the whole service descriptor in getServiceDescriptor; it adds nothing to the base.
   */
  private static final class DKVFileDescriptorSupplier
      extends DKVBaseDescriptorSupplier {
    DKVFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor with the method's short name, for example Put.
   */
  private static final class DKVMethodDescriptorSupplier
      extends DKVBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Must equal the method's name in the schema exactly, because getMethodDescriptor resolves it
     * by string.
     */
    private final String methodName;

    DKVMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolved on every call by name through the service lookup; if either name is absent from
      // the schema, the lookup yields null.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * The descriptor of the whole service, built lazily and guarded by the same class lock as the
   * method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor once from all seven method descriptors; bindService passes it to
   * ServerServiceDefinition.builder.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // The method getters are called while this lock is held. They lock the same monitor, and
      // Java monitors are reentrant, so the nesting cannot deadlock.
      synchronized (DKVGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Assigned only after build() returns, so readers without the lock never see a
          // half-built descriptor.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new DKVFileDescriptorSupplier())
              .addMethod(getPutMethod())
              .addMethod(getDeleteMethod())
              .addMethod(getGetMethod())
              .addMethod(getMultiGetMethod())
              .addMethod(getMultiPutMethod())
              .addMethod(getIterateMethod())
              .addMethod(getCompareAndSetMethod())
              .build();
        }
      }
    }
    return result;
  }
}
