package app.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LimitedInputStreamTest {

    @Test
    public void endOfStreamBeforeTheExpectedLengthFails() throws IOException {
        InputStream in = LimitedInputStream.limit(new ByteArrayInputStream(new byte[3]), 5);
        assertEquals(3, in.read(new byte[8]));
        try {
            in.read();
            fail("a short stream must not end quietly");
        } catch (IOException expected) {
        }
        InputStream whole = LimitedInputStream.limit(new ByteArrayInputStream(new byte[5]), 5);
        assertEquals(5, whole.read(new byte[8]));
        assertEquals(-1, whole.read());
    }
}
