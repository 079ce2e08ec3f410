/*
 * Parser that builds a protobuf FileOptions message directly from a coded input stream, passing
 * the extension registry through so extension fields can be read.
 */
package unnamed;

import com.explorestack.protobuf.CodedInputStream;
import com.explorestack.protobuf.DescriptorProtos$FileOptions;
import com.explorestack.protobuf.ExtensionRegistryLite;
import com.explorestack.protobuf.InvalidProtocolBufferException;

public final class FileOptionsParser extends DeviceInfo2
{
	@Override
	public final Object parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return new DescriptorProtos$FileOptions(input, extensionRegistry);
	}
}
