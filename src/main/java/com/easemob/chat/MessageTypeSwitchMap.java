/*
 * Gives each MessageType constant a fixed case number, from TXT as 1 up to VIDEO as 7, indexed by
 * ordinal. A switch that looks up its case here does not depend on the order of the enum
 * constants.
 */
package com.easemob.chat;

final class MessageTypeSwitchMap
{

	/**
	 * Sized from copyValues().length, so every constant has a slot; any slot left unset stays 0.
	 */
	static final int $SwitchMap$com$easemob$chat$MessageType[] = new int[MessageType.copyValues().length];

	static 
	{
		// Each assignment is guarded on its own, so a missing constant leaves its slot at 0
		// instead of stopping class initialization.
		try
		{
			$SwitchMap$com$easemob$chat$MessageType[MessageType.TXT.ordinal()] = 1;
		}
		catch(NoSuchFieldError nosuchfielderror) { }
		try
		{
			$SwitchMap$com$easemob$chat$MessageType[MessageType.CMD.ordinal()] = 2;
		}
		catch(NoSuchFieldError nosuchfielderror1) { }
		try
		{
			$SwitchMap$com$easemob$chat$MessageType[MessageType.LOCATION.ordinal()] = 3;
		}
		catch(NoSuchFieldError nosuchfielderror2) { }
		try
		{
			$SwitchMap$com$easemob$chat$MessageType[MessageType.IMAGE.ordinal()] = 4;
		}
		catch(NoSuchFieldError nosuchfielderror3) { }
		try
		{
			$SwitchMap$com$easemob$chat$MessageType[MessageType.VOICE.ordinal()] = 5;
		}
		catch(NoSuchFieldError nosuchfielderror4) { }
		try
		{
			$SwitchMap$com$easemob$chat$MessageType[MessageType.FILE.ordinal()] = 6;
		}
		catch(NoSuchFieldError nosuchfielderror5) { }
		try
		{
			$SwitchMap$com$easemob$chat$MessageType[MessageType.VIDEO.ordinal()] = 7;
		}
		catch(NoSuchFieldError nosuchfielderror6) { }
	}
}
