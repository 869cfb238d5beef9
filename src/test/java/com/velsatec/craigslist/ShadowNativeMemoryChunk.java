package com.velsatec.craigslist;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import sun.misc.Unsafe;

/**
 * Fresco keeps encoded images in memory of its native library, which has no build for the JVM host: the same
 * allocation and copies are done here on the JVM's own native memory.
 */
@Implements(NativeMemoryChunk.class)
public class ShadowNativeMemoryChunk
{
	private static final Unsafe UNSAFE;

	static {
		try {
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			UNSAFE = (Unsafe) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Implementation
	protected static long nativeAllocate(int size)
	{
		return UNSAFE.allocateMemory(size);
	}

	@Implementation
	protected static void nativeFree(long address)
	{
		UNSAFE.freeMemory(address);
	}

	@Implementation
	protected static void nativeCopyToByteArray(long address, byte[] array, int offset, int count)
	{
		UNSAFE.copyMemory(null, address, array, Unsafe.ARRAY_BYTE_BASE_OFFSET + offset, count);
	}

	@Implementation
	protected static void nativeCopyFromByteArray(long address, byte[] array, int offset, int count)
	{
		UNSAFE.copyMemory(array, Unsafe.ARRAY_BYTE_BASE_OFFSET + offset, null, address, count);
	}

	@Implementation
	protected static void nativeMemcpy(long destination, long source, int count)
	{
		UNSAFE.copyMemory(source, destination, count);
	}

	@Implementation
	protected static byte nativeReadByte(long address)
	{
		return UNSAFE.getByte(address);
	}
}
