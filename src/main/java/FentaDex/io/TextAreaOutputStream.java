package FentaDex.io;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

import javax.swing.JTextArea;

/**
 * Output stream that appends what is written to it to a text area. Bytes are decoded with the
 * default charset, the one a PrintStream over this stream encodes with; the bytes of a character
 * split over two writes wait for the rest, so Turkish letters come out whole.
 */
public class TextAreaOutputStream extends OutputStream {

	private JTextArea textArea;
	private CharsetDecoder decoder = Charset.defaultCharset().newDecoder()
			.onMalformedInput(CodingErrorAction.REPLACE)
			.onUnmappableCharacter(CodingErrorAction.REPLACE);
	private ByteBuffer pending = ByteBuffer.allocate(0);

	public TextAreaOutputStream(JTextArea textArea) {
		this.textArea = textArea;
	}

	public void write(int b) {
		write(new byte[] { (byte) b }, 0, 1);
	}

	public synchronized void write(byte[] b, int off, int len) {
		ByteBuffer in = ByteBuffer.allocate(pending.remaining() + len);
		in.put(pending).put(b, off, len).flip();
		CharBuffer out = CharBuffer.allocate(in.remaining());
		decoder.decode(in, out, false);
		// what is left is the start of a character whose other bytes come with the next write
		pending = in;
		textArea.append(out.flip().toString());
	}
}
