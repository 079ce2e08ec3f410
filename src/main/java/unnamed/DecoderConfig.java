/*
 * Immutable pair of a FactoryDispatcher and a media format, both set once by the constructor.
 */
package unnamed;

public final class DecoderConfig
{

	public final FactoryDispatcher decoder;
	public final androidx.media3.common.b format;

	public DecoderConfig(final FactoryDispatcher decoder, final androidx.media3.common.b format)
	{
		this.format = format;
		this.decoder = decoder;
	}

}
