#!/bin/sh
# Starts the mod in the stand-in, with the current directory as the game directory (config/, saves/ live there):
#   /path/to/repo/run.sh [WORLD]     opens or creates saves/WORLD ("New World" if not given); "-" shows the title screen.
# Builds the repository first (Maven). Console lines are read from standard input (see README.md).
set -e
ROOT=$(cd "$(dirname "$0")" && pwd)
(cd "$ROOT" && mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=runtime) >&2
CP="$ROOT/mod/target/classes:$(cat "$ROOT/mod/target/cp.txt")"
WORLD=${1:-New World}
if [ "$WORLD" = "-" ]; then exec java $JAVA_OPTS -cp "$CP" net.minecraft.client.main.Main; fi
exec java $JAVA_OPTS -cp "$CP" net.minecraft.client.main.Main --quickPlaySingleplayer "$WORLD"
