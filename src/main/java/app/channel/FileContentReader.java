/*
 * Finds the zip End of Central Directory record and reads the central directory offset from it. It
 * then checks the signing-block footer that sits just before that offset, and walks the block's
 * length-prefixed id-value pairs until the first id that matches. All reads use absolute positions
 * through readFully, so the channel's own position never moves. A malformed length, missing magic
 * or read error ends the search with null rather than an exception.
 */
package app.channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;

/**
 * Reads one id-value pair from the APK Signing Block (the block between the zip entries and the
 * central directory, see the APK Signature Scheme v2 layout).
 */
public final class FileContentReader {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    private static final int APK_SIG_BLOCK_MIN_SIZE = 32;

    private FileContentReader() {
    }

    /**
     * Returns the value stored under {@code id} as UTF-8 text, or null when the file has no
     * signing block, no such id, or cannot be read.
     */
    @Nullable
    public static String readString(@NonNull File apkFile, int id) {
        byte[] value = readBytes(apkFile, id);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    @Nullable
    private static byte[] readBytes(File apkFile, int id) {
        try (RandomAccessFile raf = new RandomAccessFile(apkFile, "r")) {
            FileChannel channel = raf.getChannel();
            long centralDirOffset = findCentralDirOffset(channel);
            // This also catches the -1 from findCentralDirOffset, because a block needs at least
            // 32 bytes before the central directory.
            if (centralDirOffset < APK_SIG_BLOCK_MIN_SIZE) {
                return null;
            }
            // Footer: uint64 block size, then the 16-byte magic, right before the central directory
            ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
            readFully(channel, footer, centralDirOffset - 24);
            footer.flip();
            long sizeInFooter = footer.getLong(0);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
                return null;
            }
            // The footer size leaves out its own leading 8-byte field, so 24 is the least that
            // covers the trailing size and magic. The upper limit keeps sizeInFooter + 8 within
            // int.
            if (sizeInFooter < 24 || sizeInFooter > Integer.MAX_VALUE - 8) {
                return null;
            }
            // Example: sizeInFooter 4096 gives totalSize 4104, read from 4104 bytes before the
            // central directory.
            int totalSize = (int) (sizeInFooter + 8);
            long blockOffset = centralDirOffset - totalSize;
            if (blockOffset < 0) {
                return null;
            }
            ByteBuffer block = ByteBuffer.allocate(totalSize).order(ByteOrder.LITTLE_ENDIAN);
            readFully(channel, block, blockOffset);
            block.flip();
            // The leading size field must repeat the footer's, otherwise the bytes are not taken
            // as a block.
            if (block.getLong(0) != sizeInFooter) {
                return null;
            }
            // Pairs: uint64 length, int32 id, then length - 4 bytes of value
            int pos = 8;
            // Pairs lie between the leading 8-byte size and the trailing 24 bytes of size and
            // magic.
            int end = totalSize - 24;
            while (pos + 12 <= end) {
                long pairLength = block.getLong(pos);
                // A pair must hold at least its 4-byte id and must not run past end. This bound
                // also keeps the int casts below exact.
                if (pairLength < 4 || pairLength > end - pos - 8) {
                    return null;
                }
                int pairId = block.getInt(pos + 8);
                if (pairId == id) {
                    // Example: pairLength 10 at pos 8 puts the id at 16, six value bytes at 20 to
                    // 25, and the next pair at 26.
                    byte[] value = new byte[(int) pairLength - 4];
                    block.position(pos + 12);
                    block.get(value);
                    return value;
                }
                pos += 8 + (int) pairLength;
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds the End of Central Directory record (it may be followed by a comment of up to 65535
     * bytes) and returns the central directory offset it holds, or -1.
     */
    private static long findCentralDirOffset(FileChannel channel) throws IOException {
        long fileSize = channel.size();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        // The comment is at most 65535 bytes and no longer than what precedes the 22-byte record,
        // so a 1000-byte file gives 978.
        int maxCommentSize = (int) Math.min(0xffff, fileSize - EOCD_MIN_SIZE);
        ByteBuffer tail = ByteBuffer.allocate(maxCommentSize + EOCD_MIN_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        long tailOffset = fileSize - tail.capacity();
        readFully(channel, tail, tailOffset);
        tail.flip();
        // Tries the shortest comment first. Requiring the stored comment length to match rejects
        // signature bytes that happen to sit inside a comment.
        for (int commentSize = 0; commentSize <= maxCommentSize; commentSize++) {
            int eocd = tail.capacity() - EOCD_MIN_SIZE - commentSize;
            if (tail.getInt(eocd) == EOCD_SIGNATURE && (tail.getShort(eocd + 20) & 0xffff) == commentSize) {
                // Masked so the 32-bit offset is read as unsigned.
                return tail.getInt(eocd + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static void readFully(FileChannel channel, ByteBuffer buffer, long position) throws IOException {
        while (buffer.hasRemaining()) {
            // Reads at position plus the bytes already filled, so a short read resumes where it
            // stopped.
            int read = channel.read(buffer, position + buffer.position());
            if (read < 0) {
                throw new IOException("Unexpected end of file");
            }
        }
    }
}
