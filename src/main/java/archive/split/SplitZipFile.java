/*
 * Opens a zip archive that may be stored as numbered split parts, and reads its headers into a
 * ZipModel. readZipModel calls openForReading, which returns a plain read-only file unless the
 * name ends in .zip.001. In that case it gathers the sibling parts in sorted order, checks that
 * they run 001, 002 and so on without gaps, and returns a multi-part reader placed on the last
 * part. The parsed model is cached in zipModel, so later calls do nothing. Any InputStream held in
 * streams is closed by close.
 */
package archive.split;

import net.lingala.zip4j.model.Zip4jConfig;

import net.lingala.zip4j.exception.ZipException;

import net.lingala.zip4j.progress.ProgressMonitor;

import filters.SplitPartFilter;

import net.lingala.zip4j.headers.HeaderReader;

import net.lingala.zip4j.headers.HeaderWriter;

import net.lingala.zip4j.io.inputstream.NumberedSplitRandomAccessFile;

import app.text.MessageFormatter;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;

import net.lingala.zip4j.model.ZipModel;

public final class SplitZipFile implements Closeable {

    public ZipModel zipModel;
    /**
     * Raw list. close casts each element to InputStream, so anything else placed here fails there
     * with ClassCastException.
     */
    public ArrayList streams;
    /**
     * Read buffer size in bytes, passed into the Zip4jConfig used when parsing headers. It is 4096
     * unless changed before readZipModel runs.
     */
    public int bufferSize;
    public HeaderWriter reader;
    public ProgressMonitor extractor;
    public File file;

    public SplitZipFile(File file) {
        this.file = file;
        this.streams = new ArrayList();
        this.bufferSize = 4096;
    }

    public final RandomAccessFile openForReading() throws IOException {
        File mainFile = this.file;
        // Only the first part of a split set takes the multi-part path. A name like data.zip, or
        // data.zip.002 opened directly, is read as a single file.
        if (!mainFile.getName().endsWith(".zip.001")) {
            return new RandomAccessFile(this.file, "r");
        }

        // For data.zip.001 this lists the siblings that SplitPartFilter matches for the base name
        // data.zip, in sorted path order. Zero-padded three-digit extensions make that order match
        // numeric order.
        File[] partFiles = getSortedPartFiles(this.file);

        // The reader checks the parts as well, with the same messages as the loop below.
        NumberedSplitRandomAccessFile multiReader = new NumberedSplitRandomAccessFile(this.file, "r", partFiles);

        // Validate parts
        int partNumber = 1;
        // Parts must count up from 1 with no gaps. With sorted parts .001, .002 and .004, the
        // first two pass; the loop then expects 3, parses 4, and throws "Split file number 3 does
        // not exist".
        for (File partFile : partFiles) {
            String partExt = getPartExtension(partFile);
            try {
                int currentPart = Integer.parseInt(partExt);
                if (partNumber != currentPart) {
                    throw new IOException("Split file number " + partNumber + " does not exist");
                }
                partNumber++;
            } catch (NumberFormatException e) {
                throw new IOException(
                        MessageFormatter.concat(
                                "Split file extension not in expected format. Found: ",
                                partExt,
                                " expected of format: .001, .002, etc"
                        )
                );
            }
        }

        // Begin actual reading
        // Starts on the last part, where a zip keeps its end-of-central-directory record.
        multiReader.openLastSplitFileForReading();
        return multiReader;
    }

    public final void readZipModel() {
        try {
            // Cached: once a model is set, by parsing or by the missing-file branch, later calls
            // return without touching the disk.
            if (this.zipModel != null) {
                return;
            }

            File file = this.file;
            // A file that does not exist yet gets an empty model bound to its path, not an error.
            if (!file.exists()) {
                ZipModel tmp = new ZipModel();
                tmp.setZipFile(file);
                this.zipModel = tmp;
                return;
            }

            if (!file.canRead()) {
                throw new ZipException("no read access for the input zip file");
            }

            // IO errors are normalised here. A ZipException passes through unchanged, and any
            // other IOException is wrapped in one.
            try {
                RandomAccessFile raf = openForReading();
                try {
                    HeaderReader parser = new HeaderReader();
                    ZipModel result = parser.readAllHeaders(raf, new Zip4jConfig(null, this.bufferSize, true));
                    result.setZipFile(file);
                    this.zipModel = result;
                } catch (Throwable t) {
                    try {
                        raf.close();
                    } catch (Throwable suppressed) {
                        t.addSuppressed(suppressed);
                    }
                    throw t;
                }
                // Reached only on success, so the file is closed exactly once on either path.
                raf.close();
            } catch (ZipException e) {
                throw e;
            } catch (IOException e) {
                throw new ZipException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // -------------------- Helpers ------------------------------------------

    private String getBaseName(File file) {
        // Drops only the last extension: data.zip.001 gives data.zip, and a name with no dot is
        // returned whole.
        String name = file.getName();
        int dotIndex = name.lastIndexOf(".");
        return (dotIndex != -1) ? name.substring(0, dotIndex) : name;
    }

    private File[] getSortedPartFiles(File sourceFile) {
        File[] partFiles = sourceFile.getParentFile().listFiles(new SplitPartFilter(getBaseName(sourceFile)));
        // listFiles gives null when the parent cannot be listed. The empty array returned then
        // lets validation pass with no parts.
        if (partFiles == null) {
            return new File[0];
        }
        Arrays.sort(partFiles);
        return partFiles;
    }

    private String getPartExtension(File file) {
        String name = file.getName();
        // Returns the text after the last dot, so data.zip.012 yields 012, which parseInt turns
        // into 12.
        if (!name.contains(".")) {
            return "";
        }
        return name.substring(name.lastIndexOf(".") + 1);
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // -------------------- Closeable ------------------------------------------

    @Override
    public final void close() throws IOException {
        // Closes each held stream in list order, then empties the list so a second close has
        // nothing left to close.
        ArrayList streams = this.streams;
        for (InputStream stream : (ArrayList<InputStream>) streams) {
            stream.close();
        }
        streams.clear();
    }

    // -------------------- Object ------------------------------------------

    @Override
    public final String toString() {
        // Returns the path of the file given to the constructor, whichever part it names.
        return this.file.toString();
    }
}
