package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import y.s.d;

// 计算文件 MD5, 失败时返回 null
public final class FileMd5Task extends y.s.k.a.i
			implements y.v.c.p {
		public final File file;

		@Override

		public final Object invoke(Object obj, Object obj2) {
				// Each call builds a fresh task, so a task carries no state besides its file.
				return ((FileMd5Task) create(
						obj, (d) obj2)).invokeSuspend(y.o.a);
		}

		@Override

		public final Object invokeSuspend(Object obj) {
				b.s.a.e.a.k1(obj);
				Object createFailure;
				File file = FileMd5Task.this.file;
				try {
						FileInputStream inputStream2 = new FileInputStream(file);
						try {
								MessageDigest messageDigest = MessageDigest.getInstance("MD5");
								// Reading in 1 MiB chunks keeps large files from being loaded
								// whole.
								byte[] bArr = new byte[1048576];
								while (true) {
										int read = inputStream2.read(bArr);
										int boxIntStart = read;
										int i = read;

										if (i == -1) {
												break;
										}
										// Only the bytes actually read are hashed.
										messageDigest.update(bArr, 0, boxIntStart);
								}
								HexEncoder hexEncoder = HexEncoder.INSTANCE;
								byte[] digest = messageDigest.digest();

								createFailure = HexEncoder.toHexString(hexEncoder, digest);
						} catch (Throwable closableStart) {
								try {
										throw closableStart;
								} catch (Throwable closableStart2) {
										b.s.a.e.a.G(inputStream2, closableStart);

										throw closableStart2;
								}
						}
						b.s.a.e.a.G(inputStream2, null);
				} catch (Throwable th) {
						// The outer catch also covers failure to open the file.
						createFailure = b.s.a.e.a.P(th);
				}
				return createFailure instanceof y.h.a ? null : createFailure;
		}

		public FileMd5Task(File file, d<? super FileMd5Task> continuation) {
				super(2, (d) continuation);
				this.file = file;
		}

		@Override

		public final d<y.o> create(Object obj, d<?> continuation) {
				return (d<y.o>) (d) new FileMd5Task(
						this.file, (d) continuation);
		}
}
