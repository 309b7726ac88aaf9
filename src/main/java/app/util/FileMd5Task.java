/*
 * Hashes a file with MD5 inside a coroutine and returns the digest as a hex string from
 * HexEncoder. invoke builds a fresh task through create and runs invokeSuspend on it directly. The
 * file streams through a 1 MiB buffer into the digest, and the stream is closed on both the
 * success and the error path.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import kotlin.coroutines.Continuation;

// 计算文件 MD5, 失败时返回 null
public final class FileMd5Task extends kotlin.coroutines.jvm.internal.SuspendLambda
			implements kotlin.jvm.functions.Function2<Object, Object, Object> {
		public final File file;

		@Override

		public final Object invoke(Object obj, Object obj2) {
				return ((FileMd5Task) (Object) create(
						obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
		}

		@Override

		public final Object invokeSuspend(Object obj) {
				// Rethrows before any file work if the coroutine resumed with a failed Result.
				kotlin.ResultKt.throwOnFailure(obj);
				Object createFailure;
				File file = FileMd5Task.this.file;
				try {
						FileInputStream inputStream2 = new FileInputStream(file);
						try {
								MessageDigest messageDigest = MessageDigest.getInstance("MD5");
								byte[] bArr = new byte[1048576];
								while (true) {
										int read = inputStream2.read(bArr);
										int boxIntStart = read;
										int i = read;

										// read returns -1 only at end of stream; until then each
										// chunk feeds the digest with its actual length.
										if (i == -1) {
												break;
										}
										messageDigest.update(bArr, 0, boxIntStart);
								}
								HexEncoder hexEncoder = HexEncoder.INSTANCE;
								byte[] digest = messageDigest.digest();

								createFailure = HexEncoder.toHexString(hexEncoder, digest);
						} catch (Throwable closableStart) {
								try {
										throw closableStart;
								} catch (Throwable closableStart2) {
										// closeFinally closes the stream and attaches any close
										// exception to the original as suppressed. The original is
										// then rethrown to the outer catch.
										kotlin.io.CloseableKt.closeFinally(inputStream2, closableStart);

										throw closableStart2;
								}
						}
						kotlin.io.CloseableKt.closeFinally(inputStream2, null);
				} catch (Throwable th) {
						createFailure = kotlin.ResultKt.createFailure(th);
				}
				// The failure marker set by the outer catch becomes null; otherwise createFailure
				// holds the hex string.
				return createFailure instanceof kotlin.Result.Failure ? null : createFailure;
		}

		public FileMd5Task(File file, Continuation<? super FileMd5Task> continuation) {
				super(2, (Continuation) continuation);
				this.file = file;
		}

		@Override

		public final Continuation<kotlin.Unit> create(Object obj, Continuation<?> continuation) {
				return (Continuation<kotlin.Unit>) (Continuation) new FileMd5Task(
						this.file, (Continuation) continuation);
		}
}
