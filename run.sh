#!/bin/sh
# Starts the mod in the stand-in, with the current directory as the game directory (config/, saves/ live there):
#   /path/to/repo/run.sh [WORLD]     opens or creates saves/WORLD ("New World" if not given); "-" shows the title screen.
# Builds the repository first (Maven, offline). Console lines are read from standard input (see README.md).
set -e
ROOT=$(cd "$(dirname "$0")" && pwd)
M2=${M2_REPO:-$HOME/.m2/repository}
(cd "$ROOT" && mvn -q -B -o compile) >&2
CP="$ROOT/stubs/target/classes:$ROOT/mod/target/classes"
for j in net/neoforged/bus/8.0.5/bus-8.0.5 net/jodah/typetools/0.6.3/typetools-0.6.3 \
        org/apache/logging/log4j/log4j-api/2.17.1/log4j-api-2.17.1 net/fabricmc/sponge-mixin/0.15.4+mixin.0.8.7/sponge-mixin-0.15.4+mixin.0.8.7 \
        org/ow2/asm/asm/9.7.1/asm-9.7.1 org/ow2/asm/asm-tree/9.7.1/asm-tree-9.7.1 org/ow2/asm/asm-commons/9.7.1/asm-commons-9.7.1 \
        org/ow2/asm/asm-util/9.7.1/asm-util-9.7.1 org/ow2/asm/asm-analysis/9.7.1/asm-analysis-9.7.1 com/google/code/gson/gson/2.11.0/gson-2.11.0 \
        org/slf4j/slf4j-api/2.0.16/slf4j-api-2.0.16 org/slf4j/slf4j-simple/2.0.16/slf4j-simple-2.0.16 \
        io/netty/netty-buffer/4.1.112.Final/netty-buffer-4.1.112.Final io/netty/netty-common/4.1.112.Final/netty-common-4.1.112.Final \
        org/joml/joml/1.10.8/joml-1.10.8 org/lwjgl/lwjgl/3.3.3/lwjgl-3.3.3 org/lwjgl/lwjgl-glfw/3.3.3/lwjgl-glfw-3.3.3; do
    CP="$CP:$M2/$j.jar"
done
WORLD=${1:-New World}
if [ "$WORLD" = "-" ]; then exec java $JAVA_OPTS -cp "$CP" net.minecraft.client.main.Main; fi
exec java $JAVA_OPTS -cp "$CP" net.minecraft.client.main.Main --quickPlaySingleplayer "$WORLD"
